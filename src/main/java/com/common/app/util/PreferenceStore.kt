/*
 * Gives this package its own name for the SpUtils preference store.
 */
package com.common.app.util

typealias PreferenceStore = common.util.core.core.SpUtils
