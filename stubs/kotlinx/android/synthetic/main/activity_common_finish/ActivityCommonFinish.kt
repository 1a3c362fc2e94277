// Stand-in for the views that the kotlin-android-extensions compiler plugin (gone from Kotlin 2)
// gave for layout activity_common_finish: each looked up by its id.
package kotlinx.android.synthetic.main.activity_common_finish

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.js.battery.gatherlight.R

/**
 * Each access calls findViewById again, whereas the plugin kept found views in a cache per
 * activity.
 */
val Activity.rl_com_title: RelativeLayout get() = findViewById(R.id.rl_com_title)
val Activity.iv_com_back: ImageView get() = findViewById(R.id.iv_com_back)
val Activity.tv_common_title: TextView get() = findViewById(R.id.tv_common_title)
val Activity.tv_finish_context: TextView get() = findViewById(R.id.tv_finish_context)
val Activity.tv_style_ok: TextView get() = findViewById(R.id.tv_style_ok)
val Activity.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
