package common.util.text.builder;

/**
 * Starts a StringBuilder with the given text, for log messages.
 */
public class StringBuilderFactory {

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
