/*
 * Checks that the app starts as installed. The launcher intent has to name HomeActivity, Koin has
 * to be running, and the launched screen has to show the feature preview message.
 */
package com.js.battery.gatherlight

import android.widget.TextView

import com.teltator.saver.ui.activity.HomeActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherShowsTheFeaturePreview() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the manifest; the !! fails the test if none is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)
        // Koin is started by the Application's onCreate, which Robolectric has already run by this
        // point.
        assertTrue(GlobalContext.getOrNull() != null)

        // setup drives the activity through create, start and resume, so the fragment transaction
        // has run before the views are looked up.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()

        assertEquals("多种风格特效，自拍更吸睛",
            activity.findViewById<TextView>(R.id.functional_display_message).text.toString())
    }
}
