/*
 * Gives BatteryInfoManager, the platform battery reader, a name in this package.
 */
package common.app.core.core

typealias BatteryInfo = com.device.battery.info.BatteryInfoManager
