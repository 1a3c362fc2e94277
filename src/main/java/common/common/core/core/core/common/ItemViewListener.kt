/*
 * Receives a tap on a row's child view, with its adapter and position; ResultAdapter forwards its
 * tv_doit taps here.
 */
package common.common.core.core.core.common

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface ItemViewListener {
    fun onItemView(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int)
}
