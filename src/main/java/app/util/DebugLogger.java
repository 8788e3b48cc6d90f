package app.util;

public class DebugLogger {
    // A builder that starts with the given text, for log messages.
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
