package common.util.text.builder;

/**
 * Starts a StringBuilder with the given text; the compasses append the heading to it.
 */
public class UrlBuilder {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
