package locationplugin;

import channels.SuccessCallback;

/**
 * A pending location services check and where its answer goes.
 */
public final class LocationRequestHolder {
    public final SuccessCallback methodResult;

    public LocationRequestHolder(SuccessCallback methodResult) {
        this.methodResult = methodResult;
    }
}
