/*
 * Plain holder pairing an id with a title and a URL, all held in public mutable fields.
 */
package app.model;

public class LinkInfo {

    public String title;
    public String url;
    public String id;

    public LinkInfo(String id, String title, String url) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

}
