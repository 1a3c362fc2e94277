/*
 * Runs a timed screen whose path depends on when the stored "start_cooling_time" was last written.
 * If that was under 30 minutes ago, it shows the cooling views and opens BatteryCoolActivity with
 * type 0 after 3 seconds. Otherwise it shows icons of up to 24 non-system apps, then builds a
 * 14-entry CpuItem list and checks entries one per second while raising a percentage label, then
 * stores the current time and opens BatteryCoolActivity with type 1. The single countDownTimer
 * drives each stage, and its type argument selects what onTick and onFinish do.
 */
package com.calvetec.saver.ui.feature

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.js.battery.gatherlight.R
import com.sxsxsxszzxz.sxsxsxsxsxaa.ljbjjbgngnngff.mvnvnfbbfbf.BaseActivity
import app.util.common.core.AppModule
import app.util.common.core.PreferenceStore
import app.ui.common.core.model.CpuItem
import java.util.Date

class CpuCoolingActivity : BaseActivity() {
    /**
     * Holds only the most recently started timer, so onDestroy can cancel just that one.
     */
    private var countDownTimer: CountDownTimer? = null
    private var appIcons: MutableList<Drawable> = mutableListOf()
    /**
     * Filled by initCpuList; onTick indexes it directly, so it must hold at least 14 entries
     * before a type 2 countdown runs.
     */
    private var cpuItems: MutableList<CpuItem> = mutableListOf()
    private val appAdapter by lazy {
        DrawableAdapter(this)
    }
    private val cpuAdapter by lazy {
        CpuListAdapter(this)
    }


    override fun getLayoutResId(): Int {
        // layout resource of this screen
        return R.layout.activity_cpu_cooling
    }

    override fun initView(savedInstanceState: Bundle?) {
        PreferenceStore.setupLayout(this, findViewById<RelativeLayout>(R.id.rl_cooling))
        AppModule.put("isFirst1", true)
        val now = Date().time
        // cooled down within the last 30 minutes
        if (now - AppModule.getLong("start_cooling_time") < 1800000) {
            // Short path: scan views hidden, cooling animation and texts shown, then a 3-second
            // countdown of type 1 that reaches the else branch in onFinish.
            findViewById<RelativeLayout>(R.id.al_scan).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.lav_cooling).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cooling_one).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cooling_two).visibility = View.VISIBLE
            startCountdown(3000, 1)
        } else {
            findViewById<RelativeLayout>(R.id.al_scan).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.lav_cooling).visibility = View.GONE
            findViewById<TextView>(R.id.tv_cooling_one).visibility = View.GONE
            findViewById<TextView>(R.id.tv_cooling_two).visibility = View.GONE
            // Long path: app scan, then type 3 countdown, then type 2 countdown.
            scanInstalledApps()
        }
    }

    /**
     * The body is empty and super is not called, so the back key does not close this screen.
     */
    override fun onBackPressed() {

    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(millisInFuture: Long, type: Int) {
        // Shared by every tick of this timer; only ticks with index above 6 raise it by 10.
        var progress = 30
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (type == 2) {
                    // Maps remaining time to a list position, for example 10500 ms remaining gives
                    // 10, so index 4; under 1000 ms gives index 14, which the next check skips.
                    val index = 14 - (millisUntilFinished / 1000).toInt()
                    if (index < 14) {
                        cpuItems[index].isChecked = true
                        cpuAdapter.notifyItemChanged(index)
                        findViewById<RecyclerView>(R.id.ry_phone_cpu).smoothScrollToPosition(index)
                        if (index == 3) {
                            findViewById<ScanProgressText>(R.id.tV_scan_progress).text = "25" + "%"
                        } else if (index == 6) {
                            findViewById<ScanProgressText>(R.id.tV_scan_progress).text = "30" + "%"
                        } else if (index > 6) {
                            progress += 10
                            findViewById<ScanProgressText>(R.id.tV_scan_progress).text =
                                "$progress%"
                        }
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Stops a finished timer from starting BatteryCoolActivity or building the list
                // once the screen is already closing.
                if (isFinishing) {
                    return
                }
                if (type == 3) {
                    initCpuList()

                } else if (type == 2) {
                    // Storing the time here makes the next visit within 30 minutes take the short
                    // path in initView.
                    AppModule.put("start_cooling_time", System.currentTimeMillis())
                    setResult(301, Intent())
                    startActivity(
                        Intent(
                            this@CpuCoolingActivity,
                            BatteryCoolActivity::class.java
                        ).putExtra("type", 1)
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(
                            this@CpuCoolingActivity,
                            BatteryCoolActivity::class.java
                        ).putExtra(
                            "type",
                            0
                        )
                    )
                    finish()
                }

            }
        }.start()
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from touching views or starting activities after this
        // screen is destroyed.
        countDownTimer?.cancel()
    }

    private fun scanInstalledApps() {
        findViewById<TextView>(R.id.tv_scan_tip).text = "正在扫描中"
        findViewById<RecyclerView>(R.id.ry_app).adapter = appAdapter
        appAdapter.setNewData(appIcons)
        val packages = packageManager.getInstalledPackages(0)
        for (packageInfo in packages) {
            val applicationInfo = packageInfo.applicationInfo
            // Packages flagged as system apps are left out of the icon grid.
            if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                continue
            }
            val appIcon = applicationInfo.loadIcon(packageManager)
            // Checked after loadIcon, so the loop ends when the 25th qualifying app is reached and
            // its icon is not added.
            if (appIcons.size == 24) {
                break
            }
            appIcons.add(appIcon)
            // Called after each added icon, so the grid refreshes once per app rather than once at
            // the end.
            appAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_scan_tip).text = "正在清理运行程序"
        findViewById<ScanProgressText>(R.id.tV_scan_progress).text = "20%"
        // Type 3 does nothing on tick and calls initCpuList when it finishes 2 seconds later.
        startCountdown(2000, 3)
    }

    fun initCpuList() {
        findViewById<TextView>(R.id.tv_scan_tip).text = "手机CPU硬件降温"
        findViewById<RecyclerView>(R.id.ry_app).visibility = View.GONE
        findViewById<RecyclerView>(R.id.ry_phone_cpu).visibility = View.VISIBLE
        // Only the first entry starts checked; onTick checks the remaining entries by index.
        cpuItems.add(CpuItem("正在初始化手机内存控制程序", true))
        cpuItems.add(CpuItem("正在进行手机内存检测", false))
        cpuItems.add(CpuItem("The program began to work", false))
        cpuItems.add(CpuItem("phone menory performance test", false))
        cpuItems.add(CpuItem("Memory framents are finishing", false))
        cpuItems.add(CpuItem("Adjusting performance", false))
        cpuItems.add(CpuItem("Re acquisition memory data", false))
        cpuItems.add(CpuItem("正在初始化显示芯片散热程序", false))
        cpuItems.add(CpuItem("正在进行显示芯片检测", false))
        cpuItems.add(CpuItem("Display chip proofreading", false))
        cpuItems.add(CpuItem("Display chip performance test", false))
        cpuItems.add(CpuItem("Test are intelligent", false))
        cpuItems.add(CpuItem("The intelligent control", false))
        cpuItems.add(CpuItem("Re read the display chip data", false))
        findViewById<RecyclerView>(R.id.ry_phone_cpu).adapter = cpuAdapter
        cpuAdapter.setNewData(cpuItems)
        // 14 seconds with a 1-second interval gives about one tick per list entry before onFinish
        // runs type 2.
        startCountdown(14000, 2)
    }
}
