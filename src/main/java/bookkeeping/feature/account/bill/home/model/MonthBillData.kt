/*
 * Models one month of bills as a serializable tree: the month holds its daily summaries, and each
 * day holds its individual bill entries. Amounts are kept as strings defaulting to "0", and the
 * month also carries lastMonth and nextMonth strings.
 */
package bookkeeping.feature.account.bill.home.model

import java.io.Serializable

class MonthBillData : Serializable {
    /**
     * billDate
     * expenditureAmount
     * incomeAmount
     * userId
     */
    var dailyBillDetailList: MutableList<DailyBill>? = null
    var totalExpenditureAmount: String = "0"
    var totalIncomeAmount: String = "0"

    var lastMonth: String = ""
    var nextMonth: String = ""

    class DailyBill : Serializable {
        var id: Long = 0
        var userAccountBooks: MutableList<DailyBillItem>? = null
        var userId: Int = 0
        /**
         * appSource, createTime and updateTime are read-only and start empty, so Kotlin code
         * cannot assign them after construction.
         */
        val appSource: String = ""
        var billDate: String = ""
        val createTime: String = ""
        var expenditureAmount: String = "0"
        var incomeAmount: String = "0"
        val updateTime: String = ""
        var weekFlag: String = ""

        class DailyBillItem : Serializable {
            var billAmount: String = "0"
            var billName: String = ""
            var billType: Int = 0
            var billTypeName: String = ""
            var billDate: String = ""

            var dailyBillId: Long = 0

            var id: Long = 0

            var userId: Int = 0
            val appSource: String = ""
            val createTime: String = ""
            var remarks: String = ""
            val updateTime: String = ""
        }
    }
}
