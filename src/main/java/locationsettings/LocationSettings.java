/*
 * Records whether GPS and network location are each usable; the services check treats either one
 * as enough.
 */
package locationsettings;

public final class LocationSettings {
    public final boolean gpsUsable;
    public final boolean networkUsable;

    public LocationSettings(boolean gpsUsable, boolean networkUsable) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
    }
}
