// Stand-in for Alibaba auth (not served by any registry): string helper.
package com.ali.auth.third.core.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
