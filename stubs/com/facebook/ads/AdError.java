// Stand-in for com.facebook.ads.AdError (Audience Network 5.x).
package com.facebook.ads;

public class AdError {
    /**
     * Carries no error code, unlike the real NO_FILL.
     */
    public static final AdError NO_FILL = new AdError("No fill");

    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
