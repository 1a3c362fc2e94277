/*
 * Passes string saves and reads straight to SpUtils; a key that was never saved reads as null.
 */
package app.common.util.storage

import common.util.core.core.SpUtils

object PreferenceStore {
    fun saveString(key: String, value: String) = SpUtils.putString(key, value)

    fun getString(key: String): String? = SpUtils.getString(key)
}
