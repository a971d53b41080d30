package actioncodes;

/**
 * Action code info that also carries the email that was there before.
 */
public final class PhoneAuthCredential extends AuthCredential {
    private final String previousEmail;

    public PhoneAuthCredential(String email, String previousEmail) {
        super(email);
        this.previousEmail = previousEmail;
    }

    public String getPreviousEmail() {
        return previousEmail;
    }
}
