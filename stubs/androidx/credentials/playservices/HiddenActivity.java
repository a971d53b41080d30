// Stand-in for the credentials library's hidden activity: only the static field that TaskCallback reads.
package androidx.credentials.playservices;

public class HiddenActivity {
    public static int c;
}
