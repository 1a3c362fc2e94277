/*
 * Asks the user to confirm deleting a bill: cancel only closes the dialog, while delete notifies
 * the registered listener and then closes it. The overridden properties give BaseDialog its
 * layout, a width ratio of 0.8 and no custom title or footer.
 */
package bookkeeping.feature.account.bill.home

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.js.battery.gatherlight.R

import bookkeeping.common.view.dialog.BaseDialog

class DeleteBillDialog(activity: Activity) : BaseDialog(activity) {
    interface DeleteClickListener {
        fun delete()
    }

    var deleteListener: DeleteClickListener? = null
        private set

    override val layoutId: Int
        get() = R.layout.dialog_delete_bill

    override fun initViews() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // With no listener set, delete simply closes the dialog like cancel.
            deleteListener?.delete()
            dismiss()
        }
    }

    override val widthRatio: Float
        get() = 0.8f

    override val customTitle: Void?
        get() = null

    override val customFooter: Void?
        get() = null

    fun setDeleteListener(deleteListener: DeleteClickListener) {
        this.deleteListener = deleteListener
    }
}
