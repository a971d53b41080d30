package locationsettings;

/**
 * The result of a location settings check: b holds the settings, null when there are none.
 */
public final class SettingsResult {
    public final LocationSettings b;

    public SettingsResult(LocationSettings b) {
        this.b = b;
    }
}
