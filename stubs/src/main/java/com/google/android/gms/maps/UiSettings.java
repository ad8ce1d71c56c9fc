/*
 * Stand-in for the Google Maps SDK's UiSettings (play-services-maps needs Google Play services,
 * absent here). The app turns the zoom controls on; the setting is only kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
