// Stand-in for com.google.android.gms.maps.MapFragment: shows an empty view and hands its one
// map (a stand-in that only keeps what is set on it) to each ready callback on the main looper.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.d.b.a.h.b_2;
import c.d.b.a.h.d_2;

public class MapFragment extends Fragment {
    public final b_2 map = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    // getMapAsync
    public void a(final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(map);
            }
        });
    }
}
