/*
 * Converts a signed-in user into the credential result sent back, copying uid and email unchanged;
 * a null user throws.
 */
package authplugin;

import authresults.UserResult;

public final class AuthResultMapper {
    private AuthResultMapper() {
    }

    public static AuthResultCodec.UserCredentialResult toUserCredential(UserResult user) {
        return new AuthResultCodec.UserCredentialResult(user.uid, user.email);
    }
}
