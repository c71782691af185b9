// Stand-in for FlycoTabLayout's CustomTabEntity (library not served): one tab's title.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
