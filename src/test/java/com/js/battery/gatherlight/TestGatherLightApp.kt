/*
 * Stops any running Koin, then runs the app's own onCreate unchanged, so its startup never meets a
 * Koin context left from a previous test.
 */
package com.js.battery.gatherlight

import org.koin.core.context.stopKoin

/**
 * Robolectric runs this in place of GatherLightApp. It starts a new Application for each test in
 * one JVM, so the last test's Koin is stopped before the app starts its own.
 */
class TestGatherLightApp : GatherLightApp() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
    }
}
