/*
 * Checks what LazyFactory builds for variants 0, 1, 3 and 7: a fresh CredentialsHelper on every
 * invoke, a Handler bound to the main Looper, a MainTaskHandler and a DefaultTaskHandler.
 */
package app.transport;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import handlers.DefaultTaskHandler;
import handlers.MainTaskHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyFactoryTest {
    @Test
    public void eachVariantBuildsNewInstanceOfItsClass() {
        LazyFactory credentials = new LazyFactory(0);
        assertTrue(credentials.invoke() instanceof CredentialsHelper);
        // Two invokes must give distinct objects, so variant 0 is expected to cache nothing.
        assertNotSame(credentials.invoke(), credentials.invoke());
        assertSame(Looper.getMainLooper(), ((Handler) new LazyFactory(1).invoke()).getLooper());
        assertTrue(new LazyFactory(3).invoke() instanceof MainTaskHandler);
        assertTrue(new LazyFactory(7).invoke() instanceof DefaultTaskHandler);
    }
}
