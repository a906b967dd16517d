package com.caldanor.vista.yn.core.util;

public class TextUtil {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The value as text, with null as "". */
    public static String isEmptyConvert(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
