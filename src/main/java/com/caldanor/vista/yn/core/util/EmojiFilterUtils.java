package com.caldanor.vista.yn.core.util;

/**
 * Emoji here are code points outside the Basic Multilingual Plane (surrogate pairs), the BMP
 * symbol blocks U+2600..U+27BF and the variation selector U+FE0F.
 */
public class EmojiFilterUtils {

    public static boolean hasEmoji(String text) {
        return text != null && !text.equals(filterEmoji(text));
    }

    /** The text without its emoji; null stays null. */
    public static String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!(cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
