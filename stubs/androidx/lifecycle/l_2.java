// Stand-in for the runtime's null-check helper: A throws for a nonnull field that is null.
package androidx.lifecycle;

public final class l_2 {
    public static void A(String message) {
        throw new IllegalStateException(message);
    }
}
