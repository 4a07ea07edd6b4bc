// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor: a marker icon; the drawable
// resource is not kept.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
