/*
 * Adds nothing to StoragePermissionDialog; its Callback is the same interface under this class's
 * name.
 */
package com.basekit.widget.dialog

import android.app.Activity

/**
 * Offers the app's settings once storage access was refused.
 */
class AllFilesDialog(activity: Activity, type: Int) : StoragePermissionDialog(activity, type) {

    interface Callback : StoragePermissionDialog.Callback
}
