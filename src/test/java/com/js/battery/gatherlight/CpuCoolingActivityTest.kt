/*
 * Drives CpuCoolingActivity under Robolectric. Packages are installed through the shadow package
 * manager, and the main looper's clock is then advanced with idleFor to step through the screen's
 * timed updates. The tests cover the app grid, which holds user apps only and at most 24 of them.
 * They cover the fourteen CPU steps that are ticked one per second and move progress from 20% to
 * 100%. They also check that nothing opens when the screen is destroyed early, and the cooled
 * state shown when a cooling started less than half an hour ago.
 */
package com.js.battery.gatherlight

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.common.core.AppModule
import com.calvetec.saver.ui.feature.CpuCoolingActivity
import com.calvetec.saver.ui.feature.CpuListAdapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CpuCoolingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Registers a package whose ApplicationInfo carries the given flags, so FLAG_SYSTEM decides
     * whether it counts as a user app.
     */
    private fun install(name: String, flags: Int) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                this.flags = flags
            }
        })
    }

    @Test
    fun coolingShowsTheAppsThenTicksEachCpuStep() {
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        // Counts user apps the way the grid is expected to, as packages without FLAG_SYSTEM. The
        // count includes whatever packages the environment already holds and leaves out the system
        // package added above.
        val userApps = app.packageManager.getInstalledPackages(0).count { it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
        val activity = Robolectric.buildActivity(CpuCoolingActivity::class.java).setup().get()

        assertEquals(userApps, activity.findViewById<RecyclerView>(R.id.ry_app).adapter!!.itemCount)
        assertEquals("20%", activity.findViewById<TextView>(R.id.tV_scan_progress).text.toString())
        // After 2 seconds exactly one of the 14 steps is checked. Fourteen more seconds must be
        // enough to check every one of them.
        looper.idleFor(Duration.ofSeconds(2))
        val steps = activity.findViewById<RecyclerView>(R.id.ry_phone_cpu).adapter as CpuListAdapter
        assertEquals(14, steps.data.size)
        assertEquals(1, steps.data.count { it.isChecked })
        looper.idleFor(Duration.ofSeconds(14))

        assertTrue(steps.data.all { it.isChecked })
        assertEquals("100%", activity.findViewById<TextView>(R.id.tV_scan_progress).text.toString())
        // The activity must have set result code 301 and stored start_cooling_time within the last
        // minute, which is what later triggers the half-hour cooled state.
        assertEquals(301, shadowOf(activity).resultCode)
        assertTrue(System.currentTimeMillis() - AppModule.getLong("start_cooling_time") < 60_000)
        assertClosedIntoCoolScreen(activity, 1)
    }

    @Test
    fun coolingClosedDuringTheCountdownOpensNothing() {
        // The activity is destroyed before the clock moves. The 16 seconds that would otherwise
        // finish every step must then start no activity.
        val activity = Robolectric.buildActivity(CpuCoolingActivity::class.java).setup().destroy().get()
        looper.idleFor(Duration.ofSeconds(16))

        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theAppGridHoldsAtMostTwentyFourIcons() {
        // Thirty user apps exceed the grid's limit, so itemCount shows the cap of 24 even though
        // more apps are installed.
        for (i in 1..30) {
            install("com.example.app$i", 0)
        }
        val activity = Robolectric.buildActivity(CpuCoolingActivity::class.java).setup().get()

        assertEquals(24, activity.findViewById<RecyclerView>(R.id.ry_app).adapter!!.itemCount)
    }

    @Test
    fun coolingWithinHalfAnHourShowsTheCooledStateThenNothingToOptimize() {
        // A cooling start 29 minutes ago is inside the 30-minute window. The scan view is
        // therefore hidden and the cooling animation is shown instead.
        AppModule.put("start_cooling_time", System.currentTimeMillis() - 29 * 60 * 1000)
        // The looping cooling animation must not move the clock by itself.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(CpuCoolingActivity::class.java).setup().get()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.al_scan).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lav_cooling).visibility)
        // Back must not finish the activity in this state; the close is only checked after 3
        // seconds of looper time.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        looper.idleFor(Duration.ofSeconds(3))
        assertClosedIntoCoolScreen(activity, 0)
    }
}
