/*
 * Null-or-blank check: input that is only whitespace counts as empty because it is trimmed before
 * measuring.
 */
package com.telravia.app.common;

public class StringUtils {

    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }
}
