/*
 * An action code's email, exposed both as a field and through getEmail.
 */
package actioncodes;

public class AuthCredential {
    public final String email;

    public AuthCredential(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
