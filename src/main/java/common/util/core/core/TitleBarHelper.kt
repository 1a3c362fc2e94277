/*
 * Sets up the title bar by passing straight to RateManager.setupTopBar.
 */
package common.util.core.core

import android.app.Activity
import android.view.View

import com.common.app.util.RateManager

object TitleBarHelper {
    fun setup(activity: Activity, view: View) = RateManager.setupTopBar(activity, view)
}
