// Stand-in for zhusx core's _Lists (library not served).
package com.zhusx.core.utils;

import java.util.Collection;

public class _Lists {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
