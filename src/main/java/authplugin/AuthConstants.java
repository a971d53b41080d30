package authplugin;

import java.util.HashMap;

public final class AuthConstants {
    public static final HashMap<Object, Object> registry = new HashMap<>();

    private AuthConstants() {
    }
}
