/*
 * Holds a single bill's fields with the amount as BigDecimal; only id and billTypeName are
 * non-null.
 */
package bookkeeping.feature.account.bill.home.model

import java.io.Serializable
import java.math.BigDecimal

class BillRecord : Serializable {
    var id //唯一标识
            : Long = 0

    var billName: String? = "" //账单名称

    var billAmount: BigDecimal? = null //账单金额

    var billTypeName: String = "" //账单类型名称

    var billDate: String? = "" //消费时间

    var remarks: String? = "" //账单备注

    var billType: Int? = null
}
