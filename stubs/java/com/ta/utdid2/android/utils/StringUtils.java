// Stand-in for utdid's StringUtils (library not served).
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
