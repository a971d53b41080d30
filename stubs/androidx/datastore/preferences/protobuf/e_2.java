// Stand-in for the location plugin's error table: c gives an error's code text, b its description.
package androidx.datastore.preferences.protobuf;

public final class e_2 {
    public static String c(int code) {
        return code == 2 ? "POSITION_UNAVAILABLE" : "LOCATION_SERVICES_DISABLED";
    }

    public static String b(int code) {
        return code == 2 ? "The position could not be read from the device."
                : "Location services are switched off on the device.";
    }
}
