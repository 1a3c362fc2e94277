/*
 * Starts an activity from another one, copying the given extras into the intent.
 */
package support.core.core.base

import android.app.Activity
import android.content.Intent

import java.io.Serializable

object ActivityLauncher {
    /**
     * Opens the screen with each pair as an extra; a null value is left out.
     */
    fun launch(activity: Activity, clazz: Class<*>, extras: Array<Pair<String, Any?>>) {
        val intent = Intent(activity, clazz)
        for ((key, value) in extras) {
            if (value != null) {
                // Each non-null value is cast to Serializable, which String, Int, Long and Boolean
                // all are; any other value makes this cast throw.
                intent.putExtra(key, value as Serializable)
            }
        }
        activity.startActivity(intent)
    }
}
