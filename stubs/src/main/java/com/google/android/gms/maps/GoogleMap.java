/*
 * Stand-in for the Google Maps SDK's GoogleMap (play-services-maps is a renderer over Google Play
 * services, which these machines lack). Nothing is drawn: markers, the camera and the listeners are
 * held in memory, so that the app and the real android-maps-utils (ClusterManager, MarkerManager,
 * DefaultClusterRenderer) run on it. As on the real map, a camera move is followed, on the main
 * thread, by the camera-idle listener (which makes ClusterManager recluster). An info window is the
 * adapter's view, added on top of the map fragment's view.
 *
 * Not in the real API, for a run or a test to act as the user does: performMarkerClick(Marker),
 * performInfoWindowClick(Marker) and getMarkers(). showInfoWindow(Marker), isInfoWindowShown(Marker)
 * and removeMarker(Marker) are what Marker calls.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * No thread is checked here; the real map throws when called off the main thread.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final SupportMapFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();

    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0.0, 0.0), 2.0f);
    private boolean cameraIdlePending;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;

    private Marker infoWindowMarker;
    private View infoWindow;

    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    private OnMarkerDragListener onMarkerDragListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Nothing is checked here; the real map throws SecurityException without a location
        // permission.
        this.myLocationEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply();
        // The real map reports the camera idle once the move has been drawn, so the camera-idle
        // listener runs later on the main thread, once for moves made in a row.
        if (!cameraIdlePending) {
            cameraIdlePending = true;
            mainHandler.post(() -> {
                cameraIdlePending = false;
                if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
            });
        }
    }

    /** No frames are drawn, so the animation ends at once: a move like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        View view = fragment.getView();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return new Projection(cameraPosition, width / metrics.density, height / metrics.density);
    }

    // Markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    /** The markers on the map, in the order they were added (not in the real API). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Called by Marker.remove(). */
    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) hideInfoWindow();
        markers.remove(marker);
    }

    /**
     * Called by Marker.showInfoWindow(). As the real map: the adapter's window, else its contents,
     * else (when the marker has a title) the title and snippet.
     */
    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            if (marker.getTitle() == null) return;
            window = defaultInfoContents(marker);
        }
        hideInfoWindow();
        infoWindowMarker = marker;
        infoWindow = window;
        ViewGroup mapView = (ViewGroup) fragment.getView();
        if (mapView != null) {
            mapView.addView(window, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** Called by Marker.isInfoWindowShown(). */
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    private void hideInfoWindow() {
        if (infoWindow != null && infoWindow.getParent() instanceof ViewGroup) {
            ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
        }
        infoWindow = null;
        infoWindowMarker = null;
    }

    private View defaultInfoContents(Marker marker) {
        Context context = fragment.requireContext();
        LinearLayout contents = new LinearLayout(context);
        contents.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(marker.getTitle());
        contents.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(context);
            snippet.setText(marker.getSnippet());
            contents.addView(snippet);
        }
        return contents;
    }

    // What a user's tap does (not in the real API)

    /**
     * A tap on the marker: its click listener runs; unless it returns true (consumed), the map does
     * what the real one does by default: centres the camera on the marker and shows its info window.
     */
    public void performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        moveCamera(new CameraUpdate(marker.getPosition(), cameraPosition.zoom));
        marker.showInfoWindow();
    }

    /** A tap on the marker's info window: its info-window click listener runs. */
    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
    }

    // Listeners

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        // Stored only: nothing here calls the long-click or drag listeners, which the real map
        // calls on a long press or a drag.
        this.onInfoWindowLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.onMarkerDragListener = listener;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
