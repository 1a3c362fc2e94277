/*
 * Wraps RxJava's intervalRange so callers get a counted, timed sequence, which by default runs on
 * RxJava's computation scheduler.
 */
package base.core

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

object AppModule {
    /**
     * Emits start until start + count - 1, the first after initialDelay, then one each period.
     */
    fun ticks(start: Long, count: Long, initialDelay: Long, period: Long, unit: TimeUnit): Observable<Long> =
        Observable.intervalRange(start, count, initialDelay, period, unit)
}
