// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (never named in the code; the
// type b.r.y.a(int) returns): the drawable resource a marker icon is made from.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
