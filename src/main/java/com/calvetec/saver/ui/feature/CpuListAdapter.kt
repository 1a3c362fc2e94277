/*
 * Binds CpuItem rows into the item_cpu layout of a BaseQuickAdapter list.
 */
package com.calvetec.saver.ui.feature

import android.content.Context
import android.widget.CheckBox

import app.ui.common.core.model.CpuItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.js.battery.gatherlight.R

/**
 * Each row shows the step's name, ticked once the step has run.
 */
class CpuListAdapter(val mcontext: Context) : BaseQuickAdapter<CpuItem, BaseViewHolder>(R.layout.item_cpu) {

    override fun convert(holder: BaseViewHolder, item: CpuItem) {
        // The row is one CheckBox that carries both the name and the tick. Both are set on every
        // bind, because a recycled row still shows its previous item.
        val row = holder.getView<CheckBox>(R.id.cb_cpu)
        row.text = item.name
        row.isChecked = item.isChecked
    }
}
