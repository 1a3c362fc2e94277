/*
 * Hands out RxJava's shared io scheduler for blocking work.
 */
package base.core.android.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()
}
