/*
 * Taps use-now on HomeActivity and follows the permission flow through Robolectric shadows.
 * All-files access is set with the shadow AppOpsManager, and the consent dialog is accepted
 * through its positive button. Started activities and their results are read from, and fed back
 * through, the shadow activity. When access is granted, FunctionalDisplayActivity opens with type
 * 22; otherwise the settings screen opens and the check runs again when it returns.
 */
package com.js.battery.gatherlight

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View

import com.app.main.feature.ui.activity.FunctionalDisplayActivity
import com.teltator.saver.ui.activity.HomeActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * From Android 13 the use-now button asks for all-files access only; below it, for the storage
 * permissions.
 */
@RunWith(RobolectricTestRunner::class)
class FunctionalDisplayFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Adds an external storage directory and sets the MANAGE_EXTERNAL_STORAGE app-op for this
     * app's uid. MODE_ALLOWED makes all-files access read as granted, and MODE_ERRORED makes it
     * read as refused.
     */
    private fun allowAllFiles(mode: Int) {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    /**
     * Builds a fresh HomeActivity unless one is passed in, clicks use-now, then idles the main
     * looper so that posted work, such as showing the dialog, has run.
     */
    private fun tapUseNow(home: HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()): HomeActivity {
        home.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun agree() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun agreeAndOpenSettings(home: HomeActivity): Intent {
        agree()
        // Fails if accepting the dialog started no activity for a result.
        return shadowOf(home).nextStartedActivityForResult.intent
    }

    @Test
    fun belowAndroid13GrantingBothStoragePermissionsOpensTheEffectsOnce() {
        // SDK_INT is overwritten with S_V2 (API 32) to reach the path for versions below 13. The
        // finally block writes VANILLA_ICE_CREAM back so that later tests see that level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            val home = tapUseNow()
            agree()
            val asked = shadowOf(home).lastRequestedPermission
            // Drops everything started so far, so that the next started activity is the one caused
            // by the permission result.
            shadowOf(home).clearNextStartedActivities()
            // Answers the exact request the activity made, with every permission in it granted.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

            assertEquals(22, shadowOf(home).nextStartedActivity.getIntExtra("type", -1))
            // A second started activity would mean the effects screen was opened twice.
            assertNull(shadowOf(home).nextStartedActivity)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }

    @Test
    fun withAllFilesAccessUseNowOpensTheEffects() {
        allowAllFiles(AppOpsManager.MODE_ALLOWED)
        val next = shadowOf(tapUseNow()).nextStartedActivity

        assertEquals(FunctionalDisplayActivity::class.java.name, next.component!!.className)
        assertEquals(22, next.getIntExtra("type", -1))
    }

    @Test
    fun withoutAccessItAsksOpensTheSettingsAndRechecksOnReturn() {
        allowAllFiles(AppOpsManager.MODE_ERRORED)
        val home = tapUseNow()
        val settings = agreeAndOpenSettings(home)

        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // Coming back with access still refused must show the refusal toast.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals("无法使用文件权限", ShadowToast.getTextOfLatestToast())
        // The same HomeActivity is tapped again, so the second request and its result belong to
        // the same instance.
        tapUseNow(home)
        val again = agreeAndOpenSettings(home)
        // Access is granted while the settings screen is open, so the check that runs when the
        // result arrives finds it allowed.
        allowAllFiles(AppOpsManager.MODE_ALLOWED)
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, null)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(FunctionalDisplayActivity::class.java.name, next.component!!.className)
        assertEquals(22, next.getIntExtra("type", -1))
    }
}
