package authresults;

/**
 * The signed-in user that a sign-in gives.
 */
public final class UserResult {
    public final String uid;
    public final String email;

    public UserResult(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }
}
