/*
 * Lays out the screen under the status bar by passing straight to RateManager.setupTopBar.
 */
package app.util.common.core

import android.app.Activity
import android.view.View

import com.common.app.util.RateManager

object PreferenceStore {
    fun setupLayout(activity: Activity, view: View) = RateManager.setupTopBar(activity, view)
}
