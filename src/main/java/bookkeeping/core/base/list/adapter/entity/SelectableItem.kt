/*
 * Adds a read-write select flag to the multi-type entries of BaseQuickAdapter lists.
 */
package bookkeeping.core.base.list.adapter.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A list entry that can be selected; its itemType is 0 unless it says otherwise.
 */
interface SelectableItem : MultiItemEntity {
    var select: Boolean

    override val itemType: Int
        get() = 0
}
