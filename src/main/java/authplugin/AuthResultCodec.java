package authplugin;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The values that the sign-in API sends back over its channel.
 */
public final class AuthResultCodec {
    private AuthResultCodec() {
    }

    public static final class AuthError {
        public final String code;
        public final String message;

        public AuthError(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** What a sign-in gives its caller. */
    public static final class UserCredentialResult {
        public final String uid;
        public final String email;

        public UserCredentialResult(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }

    /** The emails that an action code carries. */
    public static final class AuthActionResult {
        public String email;
        public String previousEmail;

        public static final class AuthActionResultBuilder {
            public String email;
            public String previousEmail;
        }
    }

    /** The reply for an error: [code, message, details]; there are no details. */
    public static ArrayList<Object> wrapError(AuthError error) {
        return new ArrayList<>(Arrays.asList(error.code, error.message, null));
    }
}
