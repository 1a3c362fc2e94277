/*
 * Shows DeleteBillDialog over a FunctionalDisplayActivity and checks three things: the window is
 * 80% of the screen width, cancel closes it without calling the listener, and delete calls the
 * listener once and then closes. The same dialog instance is shown twice, so it must be reusable
 * after dismissal.
 */
package com.js.battery.gatherlight

import android.view.View

import bookkeeping.feature.account.bill.home.DeleteBillDialog
import com.app.main.feature.ui.activity.FunctionalDisplayActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteBillDialogTest {

    @Test
    fun cancelClosesAndDeleteRunsTheListenerThenCloses() {
        val activity = Robolectric.buildActivity(FunctionalDisplayActivity::class.java).setup().get()
        val dialog = DeleteBillDialog(activity)
        var deletes = 0
        dialog.setDeleteListener(object : DeleteBillDialog.DeleteClickListener {
            override fun delete() {
                deletes++
            }
        })

        dialog.show()
        // The expected width is the display width times 0.8, truncated to an Int; for example, 320
        // pixels gives 256.
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.8f).toInt(), dialog.window!!.attributes.width)
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, deletes)

        dialog.show()
        dialog.findViewById<View>(R.id.tv_delete).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, deletes)
    }
}
