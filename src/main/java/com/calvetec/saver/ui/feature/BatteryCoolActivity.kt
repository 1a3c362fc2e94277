/*
 * Shows the battery cool result: the intent extra "type" chooses between a nothing-to-optimize
 * message (0, also the default) and a cooling result (any other value). initView sets up the back
 * button and applies the type-0 views once. It then observes BatteryViewModel, and each battery
 * status emitted redraws the level views and, for a non-zero type, the cooling text.
 */
package com.calvetec.saver.ui.feature

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.js.battery.gatherlight.R
import com.calvetec.saver.ui.base.BaseActivity

import java.util.Random

import com.common.app.util.RateManager
import com.device.battery.info.BatteryInfoManager

class BatteryCoolActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_battery_cool



    override fun initView(savedInstanceState: Bundle?) {
        RateManager.setupTopBar(this,findViewById<RelativeLayout>(R.id.rl_top))
        // 返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        //类型：0：无可优化项目 1：显示降温结果
        if (intent.getIntExtra("type",0) == 0){
            findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_tem).text = "无可优化项目，稍后再来吧～"
            findViewById<ImageView>(R.id.iv_tip).setImageResource(R.mipmap.ic_nothing_to_optimize)
        }


        var model = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        // LiveData delivers updates only while this activity is started, and each update refreshes
        // every view below.
        model.getBatteryStatus().observe(this, Observer {

            var power = it.getLevel()
            findViewById<TextView>(R.id.tv_electricity).text = "${it.getLevel()}%"
            findViewById<CircleProgressView>(R.id.circle_progress).setProgress(it.getLevel(),true)
            findViewById<WaveProgressView>(R.id.main_wp).setValue(it.getLevel().toFloat())
            findViewById<WaveProgressView>(R.id.main_wp).setMaxValue(100F)
            // The level picks the icon from fixed ranges, e.g. 21 falls in 21..50 and shows the
            // half icon. A negative level matches no branch and leaves the icon unchanged.
            if (power in 0..4){
                findViewById<ImageView>(R.id.iv_electricity).setImageResource(R.mipmap.ic_battery_empty)
            }else if (power in 5..20){
                findViewById<ImageView>(R.id.iv_electricity).setImageResource(R.mipmap.ic_battery_low)
            }else if (power in 21..50){
                findViewById<ImageView>(R.id.iv_electricity).setImageResource(R.mipmap.ic_battery_half)
            }else if (power in 51..95){
                findViewById<ImageView>(R.id.iv_electricity).setImageResource(R.mipmap.ic_battery_high)
            }else if (power > 95){
                findViewById<ImageView>(R.id.iv_electricity).setImageResource(R.mipmap.ic_battery_full)
            }

            if (intent.getIntExtra("type",0) == 0){

            }else{
                // After toInt(), a temperature of 30..40 gives 1 or 2, above 40 gives 4 or 5, and
                // below 30 stays 0. For example, 42 yields 4 or 5.
                var tem = 0
                if (BatteryInfoManager.getInstance().getTemperature().toInt() >= 30 && BatteryInfoManager.getInstance().getTemperature().toInt() <= 40){
                    tem = Random().nextInt(2) + 1
                }else if (BatteryInfoManager.getInstance().getTemperature().toInt() > 40){
                    tem = Random().nextInt(2) + 4
                }
                findViewById<TextView>(R.id.tv_tem).text = "成功降温${tem}°C"
            }

        })

    }

}
