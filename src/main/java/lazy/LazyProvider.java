package lazy;

/**
 * Gives a value when it is first needed.
 */
public interface LazyProvider {
    Object invoke();
}
