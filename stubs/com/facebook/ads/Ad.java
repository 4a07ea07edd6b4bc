// Stand-in for com.facebook.ads.Ad (Audience Network 5.x).
package com.facebook.ads;

public interface Ad {
}
