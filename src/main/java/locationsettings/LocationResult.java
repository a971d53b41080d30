package locationsettings;

import com.google.android.gms.common.api.u_2;

/**
 * The response to a location settings check.
 */
public final class LocationResult extends u_2 {
    public LocationResult(SettingsResult settingsResult) {
        this.a = settingsResult;
    }
}
