/*
 * Wraps either one bill entry or one day's bill summary as a selectable list row; each constructor
 * sets only its own field and leaves the other null.
 */
package bookkeeping.feature.account.bill.home.model

import bookkeeping.core.base.list.adapter.entity.SelectableItem
import bookkeeping.feature.account.bill.home.model.MonthBillData.DailyBill
import bookkeeping.feature.account.bill.home.model.MonthBillData.DailyBill.DailyBillItem

// itemType comes from the default in SelectableItem
class BillListItem : SelectableItem {
    constructor(userAccountBook: DailyBillItem) {
        this.userAccountBook = userAccountBook
    }

    var userAccountBook: DailyBillItem? = null
        private set

    var dailyBillDetail: DailyBill? = null
        private set

    private var isSelected = false

    constructor(select: Boolean, dailyBillDetail: DailyBill) {
        isSelected = select
        this.dailyBillDetail = dailyBillDetail
    }

    /**
     * Selection is kept in isSelected; only the day-summary constructor sets it, so bill-entry
     * rows start unselected.
     */
    override var select: Boolean
        get() = isSelected
        set(isSelected) {
            this.isSelected = isSelected
        }
}
