// Stand-in for Play services' LocationRequest (see LocationServices): what a settings check asks for.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private long fastest_interval;
    private int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastest_interval = millis;
        return this;
    }

    public LocationRequest setPriority(int _priority) {
        priority = _priority;
        return this;
    }
}
