/*
 * setupHeader does exactly what setupTopBar does, passing its arguments along unchanged.
 */
package com.common.app.util

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lets the screen draw under a transparent status bar and pads the given top view by the bar's
 * height, so that view stays clear of it. The other top-bar helpers call this.
 */
object RateManager {

    fun setupTopBar(activity: Activity, view: View) {
        val decorView = activity.window.decorView
        activity.window.statusBarColor = Color.TRANSPARENT
        // The flags are or-ed into the existing ones, so other system UI settings stay as they
        // were. LAYOUT_STABLE keeps the insets fixed as the bars show and hide.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The bar height comes from the platform's own dimen. If that dimen is not found, the id
        // is 0 and no padding is added.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val barHeight = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // The bar height is added to the existing top padding, so calling this twice on one view
        // pads it twice.
        view.setPadding(view.paddingLeft, view.paddingTop + barHeight, view.paddingRight, view.paddingBottom)
    }

    fun setupHeader(activity: Activity, view: View) = setupTopBar(activity, view)
}
