package app.listeners;

public class StoreLinks {
    /**
     * Shared static link strings for a blog and developer listing.
     */
    public static String blogUrl = "https://blog.example/";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
}
