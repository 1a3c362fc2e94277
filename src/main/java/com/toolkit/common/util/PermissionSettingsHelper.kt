/*
 * Opens this app's page in the system settings.
 */
package com.toolkit.common.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionSettingsHelper {
    /**
     * Opens the app's page in the system settings, where its permissions are granted.
     */
    fun open(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
