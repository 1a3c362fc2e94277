/*
 * Builds fixed, one-element iterators of coroutine service implementations for Android: one yields
 * an exception pre-handler, the other a main-dispatcher factory. Both methods construct a fresh
 * instance on every call and return raw iterators.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CoroutineServiceLoader {

    public static Iterator exceptionHandlerIterator() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{
                    new AndroidExceptionPreHandler()
            }).iterator();
        } catch (Throwable e) {
            // Any construction failure, including errors, becomes a ServiceConfigurationError with
            // the same message and cause, as ServiceLoader would report.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator dispatcherFactoryIterator() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{
                    new AndroidDispatcherFactory()
            }).iterator();
        } catch (Throwable e) {
            // The same wrapping applies to dispatcher factory construction failures.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
