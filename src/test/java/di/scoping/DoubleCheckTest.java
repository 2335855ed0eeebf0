/*
 * Pins down DoubleCheck.wrap. The wrapped provider calls its delegate once and caches the result,
 * null included. Wrapping an already wrapped provider returns it unchanged, a null provider
 * throws, and a delegate that reenters and yields a different value throws IllegalStateException.
 */
package di.scoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

public class DoubleCheckTest {

    @Test
    public void wrapAsksTheDelegateOnceEvenForNull() {
        AtomicInteger calls = new AtomicInteger();
        Provider<Object> value = DoubleCheck.wrap(() -> "value" + calls.incrementAndGet());
        assertEquals("value1", value.get());
        assertEquals("value1", value.get());
        Provider<Object> nothing = DoubleCheck.wrap(() -> {
            calls.incrementAndGet();
            return null;
        });
        assertNull(nothing.get());
        assertNull(nothing.get());
        // One delegate call per wrapped provider: the null result was cached like any other.
        assertEquals(2, calls.get());
    }

    @Test
    public void wrapRejectsNullAndDoesNotWrapTwice() {
        Provider<Object> once = DoubleCheck.wrap(Object::new);
        assertSame(once, DoubleCheck.wrap((Provider) once));
        assertThrows(NullPointerException.class, () -> DoubleCheck.wrap(null));
    }

    @Test
    public void reentrantDelegateWithAnotherResultFails() {
        Provider<Object>[] scoped = new Provider[1];
        AtomicInteger depth = new AtomicInteger();
        // The first call reenters scoped[0], whose inner call returns "inner". The outer call then
        // returns "inner!", a second result for the same provider.
        scoped[0] = DoubleCheck.wrap(() -> depth.incrementAndGet() == 1 ? scoped[0].get() + "!" : "inner");
        assertThrows(IllegalStateException.class, () -> scoped[0].get());
    }
}
