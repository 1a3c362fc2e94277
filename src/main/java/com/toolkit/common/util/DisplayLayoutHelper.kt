/*
 * Lays out the screen under the status bar by passing straight to RateManager.setupTopBar.
 */
package com.toolkit.common.util

import android.app.Activity
import android.view.View

import com.common.app.util.RateManager

object DisplayLayoutHelper {
    fun attach(activity: Activity, view: View) = RateManager.setupTopBar(activity, view)
}
