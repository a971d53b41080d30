/*
 * Builds a new object on each invoke call, chosen by the fixed variant number: a
 * CredentialsHelper, a Handler on the main looper, a MainTaskHandler or a DefaultTaskHandler.
 */
package app.transport;

import android.os.Handler;
import android.os.Looper;

import lazy.LazyProvider;
import handlers.MainTaskHandler;
import handlers.DefaultTaskHandler;

public final class LazyFactory implements LazyProvider {
    public final int variant;

    public LazyFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants 1 and 2 both give a main-looper Handler, and any value other than 0 to 3 falls
        // to default.
        switch (this.variant) {
            case 0:
                return new CredentialsHelper();
            case 1:
                return new Handler(Looper.getMainLooper());
            case 2:
                return new Handler(Looper.getMainLooper());
            case 3:
                return new MainTaskHandler();
            default:
                return new DefaultTaskHandler();
        }
    }
}
