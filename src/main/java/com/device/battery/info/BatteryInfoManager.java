/*
 * A process-wide singleton that reads battery data on demand. Its only state is the Context that
 * init stores, so init has to run before either getter; GatherLightApp calls it at startup.
 */
package com.device.battery.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the platform's battery: the temperature from the sticky ACTION_BATTERY_CHANGED intent, the
 * remaining time from BatteryManager's charge counter and current. The Application gives it its
 * Context.
 */
public class BatteryInfoManager {
    private static final BatteryInfoManager INSTANCE = new BatteryInfoManager();
    private static Context context;

    public static void init(Context appContext) {
        // Stores the application Context rather than the one passed in, so the static field never
        // holds an Activity.
        context = appContext.getApplicationContext();
    }

    public static BatteryInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * In °C; 0 until the platform has reported its battery.
     */
    public float getTemperature() {
        // A null receiver reads the sticky broadcast without registering anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The extra is in tenths of a degree, so 452 becomes 45.2.
        return battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    /**
     * The charge left (µAh) over the present current (µA); 0 when either is unknown.
     */
    public double getRemainingHours() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // getIntProperty returns Integer.MIN_VALUE for a property the device does not support.
        if (charge <= 0 || current == 0 || current == Integer.MIN_VALUE) {
            return 0;
        }
        // The current is negative while discharging, so only its size is used: 3,000,000 µAh over
        // 1,200,000 µA gives 2.5 hours.
        return charge / (double) Math.abs(current);
    }
}
