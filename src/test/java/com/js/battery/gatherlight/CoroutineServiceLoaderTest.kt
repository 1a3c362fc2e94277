/*
 * Checks that the first MainDispatcherFactory from CoroutineServiceLoader gives a dispatcher that
 * queues work on the Android main looper. A task dispatched from a worker thread must not run
 * until Robolectric's main looper is idled, and it must then run on the main thread.
 */
package com.js.battery.gatherlight

import android.os.Looper

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import unnamed.CoroutineServiceLoader

import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class CoroutineServiceLoaderTest {

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun theMainDispatcherRunsWorkOnTheMainThread() {
        // The cast fails if the first factory the iterator yields is not a MainDispatcherFactory.
        val factory = CoroutineServiceLoader.dispatcherFactoryIterator().next() as MainDispatcherFactory
        val dispatcher = factory.createDispatcher(emptyList())
        var ranOn: Thread? = null

        val worker = Thread { dispatcher.dispatch(EmptyCoroutineContext, Runnable { ranOn = Thread.currentThread() }) }
        worker.start()
        worker.join()
        // The worker has already been joined, so null here shows the task was queued rather than
        // run inline on the worker.
        assertNull(ranOn)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(Looper.getMainLooper().thread, ranOn)
    }
}
