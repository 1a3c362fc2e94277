package com.teltator.saver.ui.activity

import androidx.fragment.app.FragmentActivity

/**
 * The phone speed-up screen that a result row opens; it shows nothing yet.
 */
class SpeedUpActivity : FragmentActivity()
