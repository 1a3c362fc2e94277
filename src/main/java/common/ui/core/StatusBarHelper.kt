/*
 * Each getInstance call makes a new helper for the activity. Set the mode first, then call apply.
 */
package common.ui.core

import android.app.Activity
import android.view.View

/**
 * Light mode gives the status bar dark icons, for a light screen; apply() sets it.
 */
class StatusBarHelper private constructor(private val activity: Activity) {
    /**
     * Starts false, so apply without a setLightMode call clears the light-status-bar bit.
     */
    private var lightMode = false

    fun setLightMode(lightMode: Boolean) {
        this.lightMode = lightMode
    }

    fun apply() {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (lightMode) {
            // Only the light-status-bar bit changes: or-ing sets it, and and-ing with its inverse
            // clears it, so every other flag stays as it was.
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {
        fun getInstance(activity: Activity) = StatusBarHelper(activity)
    }
}
