// Stand-in for the views that the kotlin-android-extensions compiler plugin (gone from Kotlin 2)
// gave for layout activity_power_save_sequence: each looked up by its id.
package kotlinx.android.synthetic.main.activity_power_save_sequence

import android.app.Activity
import android.widget.TextView

import com.js.battery.gatherlight.R

/**
 * Looked up on every access, whereas the plugin cached it per activity.
 */
val Activity.tv_content: TextView get() = findViewById(R.id.tv_content)
