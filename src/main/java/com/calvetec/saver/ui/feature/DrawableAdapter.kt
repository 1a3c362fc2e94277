/*
 * Binds each Drawable item to the iv_img view of an item_app_icon row, loading it through Glide
 * with the Context given to the constructor.
 */
package com.calvetec.saver.ui.feature

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.js.battery.gatherlight.R

class DrawableAdapter(val mcontext: Context) : BaseQuickAdapter<Drawable, BaseViewHolder>(R.layout.item_app_icon) {

    override fun convert(holder: BaseViewHolder, item: Drawable) {
        Glide.with(mcontext)
            .load(item)
            .into(holder.getView<ImageView>(R.id.iv_img))
    }
}
