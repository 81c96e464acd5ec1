/*
 * Concatenates three strings in order, adding no separators between them.
 */
package format;

/**
 * Joins message parts.
 */
public final class StringFormatter {
    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
