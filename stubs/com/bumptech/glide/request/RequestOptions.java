// Stand-in for com.bumptech.glide.request.RequestOptions: target size, placeholder and error
// drawables.
package com.bumptech.glide.request;

public class RequestOptions {
    /**
     * Left at 0, the bitmap keeps its decoded size here, where Glide would size it to the target
     * view.
     */
    public int width;
    public int height;
    public int placeholderId;
    public int errorId;

    public static RequestOptions placeholderOf(int resourceId) {
        return new RequestOptions().placeholder(resourceId);
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }
}
