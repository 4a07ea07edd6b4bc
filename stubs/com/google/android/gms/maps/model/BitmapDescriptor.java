// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (never named in the code; the
// type b.r.y.a(int) returns): a marker icon; the drawable resource is not kept.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
