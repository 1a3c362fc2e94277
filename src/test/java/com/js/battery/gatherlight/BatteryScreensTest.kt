/*
 * Drives the battery splash and cooling screens under Robolectric, faking the platform battery
 * through a sticky broadcast and the BatteryManager shadow. The splash tests cover its timed
 * hand-off, closing it early and the fifteen-minute shortcut. The cooling tests cover the level
 * text and icons, the screen's back button and the reported temperature drop.
 */
package com.js.battery.gatherlight

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calvetec.saver.ui.feature.BatteryCoolActivity
import com.calvetec.saver.ui.feature.BatterySplashActivity
import common.util.core.core.SpUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * The screen has opened BatteryCoolActivity with this type and is closing.
 */
fun assertClosedIntoCoolScreen(activity: Activity, type: Int) {
    // nextStartedActivity removes the intent it returns from the shadow's queue. The default of -1
    // tells a missing type apart from 0.
    val next = shadowOf(activity).nextStartedActivity
    assertEquals(BatteryCoolActivity::class.java.name, next.component!!.className)
    assertEquals(type, next.getIntExtra("type", -1))
    // isFinishing is true once finish has been called, even before the screen is destroyed.
    assertTrue(activity.isFinishing)
}

@RunWith(RobolectricTestRunner::class)
class BatteryScreensTest {
    /**
     * The Robolectric application, used to send broadcasts and to reach system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun setBattery(level: Int, tenthsOfDegree: Int) {
        // A sticky broadcast stays as the latest value, so both a receiver registered later and a
        // registerReceiver call with a null receiver read it. Scale 100 makes the level equal to
        // the percentage.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree))
        // Idling the main looper delivers the broadcast to the registered receivers before the
        // test checks any views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun splashShowsTheRemainingTimeThenOpensTheResult() {
        // The BatteryManager shadow sets the charge counter and current that
        // BatteryInfoManager.getRemainingHours reads.
        val battery = shadowOf(app.getSystemService(BatteryManager::class.java))
        // 3,000,000 over a current of 1,200,000, with the sign dropped, is 2.5 hours, which the
        // splash has to show as 2h30m.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3_000_000)
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1_200_000)
        val splash = Robolectric.buildActivity(BatterySplashActivity::class.java).setup().get()

        assertEquals("2h30m", splash.findViewById<TextView>(R.id.tv_available_time).text.toString())
        // The splash has to record the detection's start time; a gap of under a second shows it
        // was stored during this setup.
        assertTrue(System.currentTimeMillis() - SpUtils.getLong("start_detection_time") < 1000)
        // Three seconds of looper time let the countdown finish, after which the splash has to
        // hand off with type 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertClosedIntoCoolScreen(splash, 1)
    }

    @Test
    fun splashClosedBeforeTheCountdownEndsOpensNothing() {
        // The screen is destroyed straight after setup, before any looper time passes, so the
        // countdown has to be dropped along with the screen.
        val splash = Robolectric.buildActivity(BatterySplashActivity::class.java).setup().destroy().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun splashWithinFifteenMinutesOfTheLastDetectionOpensTheResultAtOnce() {
        // A detection 14 minutes ago, 840,000 ms back, is inside the fifteen-minute window, so
        // setup alone has to hand off with type 0, with no looper time.
        SpUtils.put("start_detection_time", System.currentTimeMillis() - 14 * 60 * 1000)
        val splash = Robolectric.buildActivity(BatterySplashActivity::class.java).setup().get()

        assertClosedIntoCoolScreen(splash, 0)
    }

    @Test
    fun coolWithNothingToOptimizeFollowsTheBatteryLevel() {
        // The battery is set before the screen opens, so the screen's first values come from the
        // sticky broadcast: level 3, and 300 tenths, which is 30.0 °C.
        setBattery(3, 300)
        val intent = Intent(app, BatteryCoolActivity::class.java).putExtra("type", 0)
        val cool = Robolectric.buildActivity(BatteryCoolActivity::class.java, intent).setup().get()

        assertEquals("无可优化项目，稍后再来吧～", cool.findViewById<TextView>(R.id.tv_tem).text.toString())
        // Type 0 hides the tip text.
        assertEquals(View.GONE, cool.findViewById<TextView>(R.id.tv_tip).visibility)
        // createdFromResId reports which resource the drawable was loaded from, so the picture is
        // checked by its resource id.
        assertEquals(2131493070, shadowOf(cool.findViewById<ImageView>(R.id.iv_tip).drawable).createdFromResId)
        // Each level range has its own icon; the last level of each range is the one checked.
        for ((level, icon) in listOf(4 to 2131492882, 20 to 2131492884, 50 to 2131492886, 95 to 2131492885, 96 to 2131492883)) {
            // Each new broadcast has to reach the open screen and update both the percentage text
            // and the icon.
            setBattery(level, 300)
            assertEquals("$level%", cool.findViewById<TextView>(R.id.tv_electricity).text.toString())
            assertEquals(icon, shadowOf(cool.findViewById<ImageView>(R.id.iv_electricity).drawable).createdFromResId)
        }
        // A tap on iv_back has to finish the screen.
        cool.findViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(cool.isFinishing)
    }

    @Test
    fun coolResultTellsHowMuchTheBatteryCooled() {
        val intent = Intent(app, BatteryCoolActivity::class.java).putExtra("type", 1)
        val activity = Robolectric.buildActivity(BatteryCoolActivity::class.java, intent).setup().get()
        // Each call sends a new temperature at level 60 and returns the message the screen then
        // shows.
        val cooled = { tenthsOfDegree: Int ->
            setBattery(60, tenthsOfDegree)
            activity.findViewById<TextView>(R.id.tv_tem).text.toString()
        }

        // 45.2 °C has to report 4 or 5 degrees of cooling; the set accepts either of the two
        // neighbouring figures.
        assertTrue(cooled(452) in setOf("成功降温4°C", "成功降温5°C"))
        // 40.5 °C and 30.0 °C both expect the same 1 or 2 degrees.
        assertTrue(cooled(405) in setOf("成功降温1°C", "成功降温2°C"))
        assertTrue(cooled(300) in setOf("成功降温1°C", "成功降温2°C"))
        // One tenth lower, at 29.9 °C, the report has to be exactly 0, so 30.0 °C is the lowest
        // temperature tested that reports any cooling.
        assertEquals("成功降温0°C", cooled(299))
    }
}
