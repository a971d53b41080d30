package geolocator;

import android.location.Location;

/**
 * Where a last known position request answers.
 */
public interface LocationCallbackHolder {
    void onLocation(Location location);

    void onError(int code);
}
