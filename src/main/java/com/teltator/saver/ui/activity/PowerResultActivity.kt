/*
 * Shows a completion screen whose title and messages depend on the "from_statu" extra (2, 3 or
 * 11), and below it a list of follow-up items. The item ids come from the comma-separated
 * "finishitemIds" preference. When fewer than four ids are stored, the list is rebuilt from 2, 3
 * and 11, minus the id that opened this screen. The list shown is written back to the same
 * preference. Tapping an item's tv_doit view opens the activity that matches its id and closes
 * this screen.
 */
package com.teltator.saver.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.js.battery.gatherlight.R
import com.result.list.adapter.ResultAdapter
import com.item.data.model.ResultItem
import com.teltator.saver.ui.base.BaseActivity

import java.util.ArrayList

import common.app.core.core.BatteryInfo
import common.common.core.core.core.common.ItemViewListener
import common.ui.core.StatusBarHelper
import common.util.core.core.SpUtils
import common.util.core.core.TitleBarHelper
import support.core.core.base.ActivityLauncher

import kotlinx.android.synthetic.main.activity_common_finish.*

/**
 * function：结果页面
 */
class PowerResultActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_finish
    }

    override fun initData() {

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key closes the screen at once and reports the event as handled, so super never
        // sees it.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }


    override fun initStatusBar() {
        super.initStatusBar()
        val statusBar = StatusBarHelper.getInstance(this)
        statusBar.setLightMode(false)
        statusBar.apply()
    }

    var adapter: ResultAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        TitleBarHelper.setup(this, rl_com_title)
        // Resets the "count" preference to 0 each time this screen is built.
        SpUtils.getInstance().putInt("count", 0)
        // A missing extra becomes 1, which matches no branch below, so the layout's own texts
        // stay.
        val fromStatus = intent.getIntExtra("from_statu", 1)
       when (fromStatus) {
           2 -> {
               tv_common_title.text="手机加速"
               tv_finish_context.text="加速完成"
               tv_style_ok.text="已为您成功加速20%"
           }
           3 -> {
               tv_common_title.text="一键省电"
               tv_finish_context.text="优化完成"
               tv_style_ok.text= Html.fromHtml("续航时间已延长<font color='#FFDD56'>30</font>分钟")
           }
           11 -> {
               tv_common_title.text="电池降温"
               tv_finish_context.text="降温完成"
               tv_style_ok.text="当前电池温度${BatteryInfo.getInstance().temperature}°C"
           }
       }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycle_view.layoutManager = linearLayoutManager
        adapter = ResultAdapter(ArrayList())
        recycle_view.adapter = adapter
        // The listener is handed to the adapter through 트스트포; taps on rows arrive in onItemView
        // with the row position.
        adapter!!.트스트포(object : ItemViewListener {
            override fun onItemView(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int,
            ) {
                val item = adapter.data[position] as ResultItem
                if (view.id == R.id.tv_doit) {
                    // Stops a second launch if a prior tap already began closing this screen.
                    if (isFinishing) {
                        return
                    }
                    // Ids other than 2, 3 and 11 do nothing; each handled id opens its screen and
                    // then closes this one.
                    when (item.itemId) {
                        2 -> {
                            ActivityLauncher.launch(this@PowerResultActivity, SpeedUpActivity::class.java, emptyArray<Pair<String, Any?>>())
                            finish()
                        }
                        3 -> {
                            ActivityLauncher.launch(this@PowerResultActivity, PowerSaveActivity::class.java, emptyArray<Pair<String, Any?>>())

                            finish()
                        }
                        11 -> {
                            ActivityLauncher.launch(this@PowerResultActivity, CoolDownActivity::class.java, emptyArray<Pair<String, Any?>>())

                            finish()
                        }
                    }
                }
            }

        })
        iv_com_back.setOnClickListener {
            finish()
        }
        val savedIds = SpUtils.getInstance().getString("finishitemIds", "")
        // A null or empty stored string gives an empty list instead of a list holding one empty
        // string.
        var itemIds = if (savedIds != null && savedIds.isNotEmpty()) savedIds.split(",")
        else mutableListOf()
        val resultList = ArrayList<ResultItem>()
        // Example: the stored value is "" and fromStatus is 3, so the list size is 0, which is
        // below 4, and the list becomes ["2","11"].
        if (itemIds == null || itemIds.size < 4) {
            itemIds = mutableListOf("2", "3", "11")
            if (itemIds.contains("" + fromStatus)) {
                itemIds.remove("" + fromStatus)
            }
        }
        for (itemId in itemIds) {
            // Every id becomes a ResultItem built with 2. A stored id that is not numeric makes
            // toInt throw NumberFormatException.
            val item = ResultItem(2)
            item.itemId = itemId.toInt()
            resultList.add(item)
        }
        adapter?.트스스트라(resultList)
        // Joins the ids with commas, so ["2","11"] becomes "2,11"; this is the format the split
        // above expects.
        var itemToFinishKey = ""
        for (i in itemIds) {
            if (itemToFinishKey.isEmpty()) {
                itemToFinishKey += "$i"
            } else {
                itemToFinishKey += ",$i"
            }
        }
        SpUtils.getInstance().putString("finishitemIds", itemToFinishKey)
    }

}
