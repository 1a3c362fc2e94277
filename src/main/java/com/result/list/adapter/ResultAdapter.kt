/*
 * Shows result rows in item_result, titling each by its itemId. 트스트포 forwards taps on each row's
 * tv_doit to an ItemViewListener, and 트스스트라 replaces the rows.
 */
package com.result.list.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.item.data.model.ResultItem
import com.js.battery.gatherlight.R
import common.common.core.core.core.common.ItemViewListener

/**
 * One row a feature, with its title and the tv_doit button that opens it.
 */
class ResultAdapter(list: MutableList<ResultItem>) :
    BaseQuickAdapter<ResultItem, BaseViewHolder>(R.layout.item_result, list) {

    init {
        // Registering the id makes the adapter report taps on that child view to the child-click
        // listener; without it, those taps are never forwarded.
        addChildClickViewIds(R.id.tv_doit)
    }

    override fun convert(holder: BaseViewHolder, item: ResultItem) {
        // Codes 2 and 3 each have their own title; every other code, 11 included, falls through to
        // the third.
        holder.setText(R.id.tv_result_title, when (item.itemId) {
            2 -> "手机加速"
            3 -> "一键省电"
            else -> "电池降温"
        })
    }

    /**
     * Hands the rows' child clicks to the listener.
     */
    @Suppress("UNCHECKED_CAST")
    fun 트스트포(listener: ItemViewListener) {
        setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast only changes the adapter's static type for the listener; the same
                // adapter, view and position are passed on.
                listener.onItemView(adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position)
            }
        })
    }

    /**
     * Shows these rows.
     */
    fun 트스스트라(list: MutableList<ResultItem>) = setNewData(list)
}
