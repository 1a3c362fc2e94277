/*
 * Wraps one SharedPreferences file named after the package and opened by init. Every read or write
 * before init throws on the lateinit field.
 */
package common.util.core.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preference store, over its SharedPreferences; the other store names point here.
 * The Application gives it its Context.
 */
object SpUtils {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        // Private mode keeps the file to this app.
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun getInstance(): SpUtils = this

    /**
     * Booleans, Ints and Longs keep their type; anything else is stored as its string.
     */
    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk in the background, so a read straight
        // after already sees the value.
        editor.apply()
    }

    fun putInt(key: String, value: Int) = put(key, value)

    fun putString(key: String, value: String) = put(key, value)

    /**
     * A key that was never saved reads as 0.
     */
    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun getString(key: String, default: String? = null): String? = preferences.getString(key, default)
}
