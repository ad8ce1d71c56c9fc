/*
 * Stand-in for the Google Maps SDK's SupportMapFragment (play-services-maps is a renderer over Google
 * Play services, which these machines lack). An androidx Fragment whose view is an empty frame (no
 * tiles are drawn; info windows are shown in it) and whose getMapAsync hands its in-memory GoogleMap
 * to the callback on the main thread, as the real one does once the map is ready.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * No thread check here; the real one throws when called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(this);
        mainHandler.post(() -> callback.onMapReady(map));
    }
}
