/*
 * Shows short toasts without needing a screen's Context. init has to run before show, or reading
 * the lateinit context throws.
 */
package com.toolkit.common.util

import android.content.Context
import android.widget.Toast

/**
 * Short toasts over the app's Context, which the Application gives it.
 */
object ToastUtils {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
