/*
 * Covers the power-saving screens. PowerResultActivity picks its texts and its list of other
 * features from the from_statu extra. For 3 it lists items 2 and 11 and saves them as
 * finishitemIds, and tapping a row opens that feature and finishes. For 11 it shows the
 * temperature from the sticky battery broadcast. PowerSaveSequenceActivity applies system settings
 * one step at a time on RxJava timers. The test drives those timers with a TestScheduler and runs
 * io work inline, and resets RxJavaPlugins after each test so the hooks do not leak into later
 * tests.
 */
package com.js.battery.gatherlight

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvetec.saver.ui.feature.CpuCoolingActivity
import com.item.data.model.ResultItem
import com.result.list.adapter.ResultAdapter
import com.teltator.saver.ui.activity.HomeActivity
import com.teltator.saver.ui.activity.PowerResultActivity
import com.teltator.saver.ui.activity.PowerSaveSequenceActivity
import common.util.core.core.SpUtils

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PowerScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun resultListsTheOtherFeaturesAndOpensTheTappedOne() {
        val intent = Intent(app, PowerResultActivity::class.java).putExtra("from_statu", 3)
        val activity = Robolectric.buildActivity(PowerResultActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("一键省电", activity.findViewById<TextView>(R.id.tv_common_title).text.toString())
        assertEquals("优化完成", activity.findViewById<TextView>(R.id.tv_finish_context).text.toString())
        assertEquals("续航时间已延长30分钟", activity.findViewById<TextView>(R.id.tv_style_ok).text.toString())
        val rows = activity.findViewById<RecyclerView>(R.id.recycle_view)
        // The list holds ids 2 then 11, so the tap on position 1 hits item 11, which must open
        // CpuCoolingActivity and finish this screen.
        assertEquals(listOf(2, 11), (rows.adapter as ResultAdapter).data.map(ResultItem::itemId))
        assertEquals("2,11", SpUtils.getString("finishitemIds"))
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_doit).performClick()
        assertEquals(CpuCoolingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resultForCoolingShowsTheBatteryTemperatureAndBackCloses() {
        val intent = Intent(app, PowerResultActivity::class.java).putExtra("from_statu", 11)
        // The sticky broadcast is sent before the activity is built, so it is already there when
        // the activity reads it. The temperature is in tenths of a degree, so 365 shows as 36.5°C.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 365))
        val activity = Robolectric.buildActivity(PowerResultActivity::class.java, intent).setup().get()

        assertEquals("当前电池温度36.5°C", activity.findViewById<TextView>(R.id.tv_style_ok).text.toString())
        // For 11 the other features listed are 2 and 3.
        assertEquals(listOf(2, 3), (activity.findViewById<RecyclerView>(R.id.recycle_view).adapter as ResultAdapter).data.map(ResultItem::itemId))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sequenceSetsEachSettingThenOpensHome() {
        // Computation timers fire only when this clock is advanced, and io work runs on the
        // calling thread, so each step of the sequence happens exactly when the test chooses.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(PowerSaveSequenceActivity::class.java).setup().get()
        val resolver = app.contentResolver
        // Each call advances Rx time by 800 ms, runs whatever that posted to the main looper, and
        // returns the status text shown.
        val step = {
            clock.advanceTimeBy(800, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<TextView>(R.id.tv_content).text.toString()
        }

        // triggerActions runs only what is due at time zero. The first setting, a 15-second screen
        // timeout, must already be applied before any step.
        clock.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(15_000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
        assertEquals("调节亮度模式中…", step())
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertEquals(63, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals("关闭屏幕旋转中…", step())
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION))
        // Back is consumed (true) while the sequence runs and must not finish the activity.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(activity.isFinishing)
        assertEquals("关闭自动同步中…", step())
        assertEquals("关闭触控震动中…", step())
        assertEquals("关闭蓝牙中…", step())
        // This step ends the sequence; its text is not checked.
        step()

        // The flags live in preferences named after the package. Because the default is true, a
        // missing key fails the check, so all three must be stored as false.
        val flags = app.getSharedPreferences(app.packageName, 0)
        assertFalse(flags.getBoolean("synchro", true) || flags.getBoolean("shock", true) || flags.getBoolean("bluetooth", true))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
