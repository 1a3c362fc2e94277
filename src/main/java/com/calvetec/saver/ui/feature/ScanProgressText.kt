package com.calvetec.saver.ui.feature

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The scan's percentage.
 */
class ScanProgressText(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
