/*
 * Stand-in for the Google Maps SDK's BitmapDescriptorFactory (play-services-maps needs Google Play
 * services, absent here). The app makes marker icons from drawable resources; android-maps-utils'
 * DefaultClusterRenderer makes cluster icons from bitmaps.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }
}
