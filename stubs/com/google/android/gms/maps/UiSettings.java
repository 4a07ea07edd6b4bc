// Stand-in for com.google.android.gms.maps.UiSettings (never named in the code; the type
// GoogleMap c() returns).
package com.google.android.gms.maps;

public class UiSettings {
    // setZoomControlsEnabled (gaps/libs.md §10 guess)
    public void a(boolean enabled) {
    }
}
