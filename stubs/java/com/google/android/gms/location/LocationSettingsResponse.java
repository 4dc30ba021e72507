// Stand-in for Play services' LocationSettingsResponse (see LocationServices): a passed settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
