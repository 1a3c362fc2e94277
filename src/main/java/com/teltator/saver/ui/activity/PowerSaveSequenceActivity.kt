/*
 * Runs a timed power-saving sequence. Each value from AppModule.ticks updates the status text and
 * applies one step. Values 0 to 2 write system settings and record some of them in preferences.
 * Values 3 to 5 only record preferences. Value 6 opens HomeActivity and closes this screen. Back
 * is blocked the whole time, and bindLifecycle ties the subscription to this activity.
 */
package com.teltator.saver.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent

import com.js.battery.gatherlight.R
import com.teltator.saver.ui.base.BaseActivity

import java.util.concurrent.TimeUnit

import base.core.AppModule
import base.core.android.scheduler.SchedulerProvider
import common.ui.core.StatusBarHelper
import common.util.core.core.PreferenceStore

import kotlinx.android.synthetic.main.activity_power_save_sequence.*

class PowerSaveSequenceActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_power_save_sequence
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        //写sp存量
        PreferenceStore.put("isFirst1", true)
        //进行定时器操动画
        AppModule.ticks(0, 7, 0, 800, TimeUnit.MILLISECONDS)
            .observeMain()
            .subscribeOn(SchedulerProvider.io())
            .subscribe({
                Log.e("123:", "==$it")
                // Values outside 0 to 6 change nothing.
                when (it) {
                    0L -> {
                        tv_content.text = "调节息屏时间中…"
                        // Sets the screen-off timeout to 15000 ms. Writing system settings needs
                        // the user to have granted write-settings access; without it putInt throws
                        // SecurityException.
                        Settings.System.putInt(
                            this.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            15 * 1000
                        )
                    }

                    1L -> {
                        tv_content.text = "调节亮度模式中…"

                        // Switches brightness to manual first, so the fixed level below is not
                        // overridden by automatic brightness.
                        Settings.System.putInt(
                            this.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        )


                        // Brightness uses a 0–255 scale, so 63 is roughly a quarter of full
                        // brightness.
                        Settings.System.putInt(
                            this.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS,
                            63
                        )

                        // Records the chosen light level in the app's own preferences, apart from
                        // the system value.
                        PreferenceStore.put("light_level", 0)
                    }

                    2L -> {
                        tv_content.text = "关闭屏幕旋转中…"
                        // 0 turns off automatic rotation from the accelerometer.
                        Settings.System.putInt(
                            this.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION, 0
                        )
                        PreferenceStore.put("screen_rotation", false)
                    }

                    3L -> {
                        tv_content.text = "关闭自动同步中…"
                        // Only the preference changes here; no system sync setting is touched.
                        PreferenceStore.put("synchro", false)
                    }

                    4L -> {
                        tv_content.text = "关闭触控震动中…"
                        PreferenceStore.put("shock", false)
                    }

                    5L -> {
                        tv_content.text = "关闭蓝牙中…"
                        PreferenceStore.put("bluetooth", false)
                    }

                    6L -> {
                        // The last tick ends the sequence by leaving for the home screen.
                        startNextActivity()
                    }
                }
            }).bindLifecycle()

    }

    // The back key is swallowed while the sequence runs
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    // The override is empty, so the default back handling, which would close the screen, never
    // runs.
    override fun onBackPressed() {

    }


    override fun initStatusBar() {
        super.initStatusBar()
        val statusBar = StatusBarHelper.getInstance(this@PowerSaveSequenceActivity)
        statusBar.setLightMode(false)
        statusBar.apply()
    }


    override fun initData() {

    }


    fun startNextActivity() {
        // Skips the launch if the screen is already closing, for example when a late tick arrives.
        if (isFinishing) {
            return
        }
        // Calling finish right after the launch removes this screen from the back stack, so back
        // from HomeActivity cannot return to it.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

}
