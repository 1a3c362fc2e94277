/*
 * Builds a new platform AlertDialog each time show runs, with its message and button label chosen
 * by type.
 */
package com.basekit.widget.dialog

import android.app.Activity
import android.app.AlertDialog

/**
 * Asks for storage access: type 1 for the storage permissions, any other type for turning it on
 * in the app's settings. Its button runs the callback.
 */
open class StoragePermissionDialog(private val activity: Activity, private val type: Int) {

    interface Callback {
        fun onAction()
    }

    /**
     * Null until setCallback runs. The dialog holds at most one callback, and a later call
     * replaces the earlier one.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(if (type == 1) "需要存储权限才能读取和保存图片" else "存储权限已被拒绝，请在设置中开启")
            .setPositiveButton(if (type == 1) "允许" else "去设置") { _, _ -> callback?.onAction() }
            .setNegativeButton("取消", null)
            .show()
    }
}
