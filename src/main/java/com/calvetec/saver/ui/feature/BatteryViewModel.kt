/*
 * Keeps a LiveData of the battery percentage for screens to observe. The receiver stays registered
 * for as long as the view model lives and is removed in onCleared.
 */
package com.calvetec.saver.ui.feature

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows the battery broadcast, starting from its sticky value.
 */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {

    class BatteryStatus(private val level: Int) {
        /**
         * In percent.
         */
        fun getLevel(): Int = level
    }

    private val status = MutableLiveData<BatteryStatus>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            update(intent)
        }
    }

    init {
        // registerReceiver returns the last sticky intent, or null if none has been sent; in that
        // case status stays empty until the first broadcast.
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { update(it) }
    }

    private fun update(intent: Intent) {
        // A missing scale counts as 100. Integer maths gives the percent: level 3 of scale 100 is
        // 3, and level 150 of scale 300 is 50.
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // This sets value directly, which has to happen on the main thread; broadcasts registered
        // this way are delivered there.
        status.value = BatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale)
    }

    /**
     * Exposes the data read-only, so only this class changes it.
     */
    fun getBatteryStatus(): LiveData<BatteryStatus> = status

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
