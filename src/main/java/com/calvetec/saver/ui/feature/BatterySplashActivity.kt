/*
 * A splash screen that sends the user on to ScanResultActivity. If the last stored
 * "start_detection_time" is under 15 minutes old, it forwards at once with type 0. Otherwise it
 * shows the remaining battery time, stores the current time and, after a 3-second countdown,
 * forwards with type 1. The stored time is what routes the next visit.
 */
package com.calvetec.saver.ui.feature

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.RelativeLayout
import android.widget.TextView

import com.js.battery.gatherlight.R
import com.calvetec.saver.ui.base.BaseActivity

import java.util.Date

import com.common.app.util.RateManager
import com.common.app.util.PreferenceStore
import com.device.battery.info.BatteryInfoManager

class BatterySplashActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_battery_splash

    /**
     * The empty override blocks back navigation during the splash.
     */
    override fun onBackPressed() {
    }



    /**
     * The countdown runs 3000 ms with 1000 ms ticks, and only onFinish acts. Its isFinishing check
     * stops a launch once the activity is closing.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(3000,1000){
        override fun onFinish() {
            if (isFinishing){
                return
            }

            startActivity (Intent(this@BatterySplashActivity,ScanResultActivity::class.java).putExtra("type",1))
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }

    /**
     * Cancelling here keeps a pending onFinish from starting ScanResultActivity after this
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        PreferenceStore.put("isFirst",true)
        val startDetectionTime = PreferenceStore.getLong("start_detection_time")
        val  interval = Date().time - startDetectionTime
        // 1000 * 60 * 15 is 900000 ms, which is 15 minutes.
        if (interval < 1000 * 60 * 15){
            startActivity (Intent(this@BatterySplashActivity,ScanResultActivity::class.java).putExtra("type",0))
            finish()
        }else{

            RateManager.setupHeader(this,findViewById<RelativeLayout>(R.id.rl_battery))

            if (BatteryInfoManager.getInstance().getRemainingHours() > 0){
                // Fractional hours are split, e.g. 2.5 gives hour 2 and minute 30, shown as
                // "2h30m" with the "h" and "m" letters sized 16dp.
                val hour = BatteryInfoManager.getInstance().getRemainingHours().toInt()
                val minute = ((BatteryInfoManager.getInstance().getRemainingHours() - hour) * 60).toInt()

                var sp = SpannableString("${Math.abs(hour)}h${Math.abs(minute)}m")
                sp.setSpan(AbsoluteSizeSpan(16,true),sp.indexOf("h"),sp.indexOf("h") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(AbsoluteSizeSpan(16,true),sp.indexOf("m"),sp.indexOf("m") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_available_time).text = sp
            }

            PreferenceStore.put("start_detection_time",Date().time)
            countDownTimer.start()
        }
    }

}
