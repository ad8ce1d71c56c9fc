/*
 * Stand-in for play-services-location's LocationRequest (the fused location provider lives in Google
 * Play services, which these machines lack). The app sets interval, fastest interval and priority;
 * the stand-in FusedLocationProviderClient forwards every fix of the GPS provider whatever they are.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = 102;

    public LocationRequest() {
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        // A negative value is kept here; the real setter throws IllegalArgumentException.
        this.interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
