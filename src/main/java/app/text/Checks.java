/*
 * Null guard that throws IllegalArgumentException with a message built from the format string and
 * its arguments.
 */
package app.text;

public class Checks {
    public static <T> T requireNonNull(T t, String message, Object... args) {
        if (t == null) {
            throw new IllegalArgumentException(String.format(message, args));
        }
        return t;
    }
}
