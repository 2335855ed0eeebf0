package di.scoping;

import javax.inject.Provider;

/**
 * A {@link Provider} that caches the value of a delegate provider, using double-checked
 * locking for lazy loading.
 */
public final class DoubleCheck implements Provider {

    /**
     * A sentinel is used instead of null, so a delegate that returns null is cached and not asked
     * again.
     */
    public static final Object uninitialized = new Object();

    public volatile Provider delegate;
    /**
     * Both fields are volatile so the unlocked read in get() sees a fully published value.
     */
    public volatile Object instance = uninitialized;

    public DoubleCheck(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider.
     *
     * @throws NullPointerException if {@code delegate} is null
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        if (delegate == null) throw new NullPointerException();
        // Prevents stacking wrappers around an existing DoubleCheck.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    /**
     * Fails when an instance was already stored and differs from the newly created one,
     * which happens when the delegate calls this provider again while creating its value.
     */
    public static Object checkSameResult(Object currentInstance, Object result) {
        if (currentInstance != uninitialized && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively "
                    + "returning different results: " + currentInstance + " & " + result + ". "
                    + "This is likely due to a circular dependency.");
        }
        return result;
    }

    @Override
    public Object get() {
        // Fast path without locking once a value is stored.
        Object result = instance;
        if (result == uninitialized) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored a value in the
                // meantime.
                result = instance;
                if (result == uninitialized) {
                    // If this throws, instance stays uninitialized and delegate is kept, so the
                    // next call tries again.
                    result = delegate.get();
                    /* Get the current instance and test to see if the call to .get() both
                     * modified it and stored it in the scope. Can't call .get() twice in case
                     * it's not idempotent. */
                    checkSameResult(instance, result);
                    instance = result;
                    /* Null out the reference to the provider. We are never going to need it again,
                     * so we can make it eligible for GC. */
                    delegate = null;
                }
            }
        }
        return result;
    }
}
