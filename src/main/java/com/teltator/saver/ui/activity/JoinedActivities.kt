package com.teltator.saver.ui.activity

import com.calvetec.saver.ui.feature.CpuCoolingActivity

/**
 * The cooling screen, under the name the result rows use.
 */
typealias CoolDownActivity = CpuCoolingActivity

/**
 * The power-save sequence, under the name the result rows use.
 */
typealias PowerSaveActivity = PowerSaveSequenceActivity
