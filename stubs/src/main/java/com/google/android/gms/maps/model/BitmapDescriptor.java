/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps needs Google Play
 * services, absent here). A marker icon: the bitmap or the drawable resource it was made from,
 * kept as given (no tiles or markers are drawn).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
