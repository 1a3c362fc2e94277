/*
 * A base class for dialogs. Subclasses supply the layout, the width share and the view setup, and
 * onCreate applies them in a fixed order.
 */
package bookkeeping.common.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

/**
 * Shows layoutId, runs initViews, and makes the window widthRatio of the screen's width.
 * customTitle and customFooter are a title and a footer of a subclass's own, if it has them.
 */
abstract class BaseDialog(activity: Activity) : Dialog(activity) {

    abstract val layoutId: Int

    abstract val widthRatio: Float

    abstract val customTitle: Void?

    abstract val customFooter: Void?

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId)
        // Runs after the layout is set, so initViews can find the layout's views.
        initViews()
        // With widthRatio 0.8 on a 1080-pixel-wide screen, the dialog is 864 pixels wide, and its
        // height follows the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * widthRatio).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
