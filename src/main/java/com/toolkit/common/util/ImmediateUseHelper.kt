/*
 * Binds a view's tap to a Callback; binding again replaces the view's earlier click listener.
 */
package com.toolkit.common.util

import android.view.View

object ImmediateUseHelper {

    interface Callback {
        fun onAction()
    }

    /**
     * A tap on the view runs the callback.
     */
    fun bind(view: View, callback: Callback) {
        view.setOnClickListener { callback.onAction() }
    }
}
