/*
 * Pairs a date string with one month's bill data, serializable.
 */
package bookkeeping.feature.account.bill.home.model

import java.io.Serializable

class BillDateGroup : Serializable {
    var date: String = ""

    var JZHomeBillBean: MonthBillData? = null
}
