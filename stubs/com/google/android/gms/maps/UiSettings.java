// Stand-in for com.google.android.gms.maps.UiSettings, the type GoogleMap.getUiSettings() returns.
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
