// Stand-in for com.google.android.gms.ads.AdRequest and its Builder: a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
