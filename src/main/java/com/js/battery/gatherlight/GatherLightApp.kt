/*
 * Runs once per process, before any screen. The three init calls come before startKoin, so objects
 * that Koin creates can already use those stores.
 */
package com.js.battery.gatherlight

import android.app.Application

import app.di.module.AppModule
import com.device.battery.info.BatteryInfoManager
import com.toolkit.common.util.ToastUtils
import common.util.core.core.SpUtils
import org.koin.core.context.startKoin

/**
 * Hands the app's Context to the preference store, the battery reader and the toasts, then starts
 * Koin with the app's modules.
 */
open class GatherLightApp : Application() {

    override fun onCreate() {
        super.onCreate()
        SpUtils.init(this)
        BatteryInfoManager.init(this)
        ToastUtils.init(this)
        // Koin can be started only once per process; a second startKoin throws.
        startKoin {
            modules(AppModule.modules)
        }
    }
}
