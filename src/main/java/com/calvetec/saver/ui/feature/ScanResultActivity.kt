package com.calvetec.saver.ui.feature

/**
 * The battery detection's result screen is the cooling result: type 0 has nothing to optimize,
 * type 1 shows the result.
 */
typealias ScanResultActivity = BatteryCoolActivity
