package authplugin;

public final class AuthErrorMapper {
    private AuthErrorMapper() {
    }

    /** The error sent back for a failed task; a task with no exception gives "unknown". */
    public static AuthResultCodec.AuthError fromException(Exception exception) {
        if (exception == null) {
            return new AuthResultCodec.AuthError("unknown", "An unknown error occurred.");
        }
        return new AuthResultCodec.AuthError("sign-in-failed", exception.getMessage());
    }
}
