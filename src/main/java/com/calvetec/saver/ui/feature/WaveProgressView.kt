/*
 * Paints a filled level with a wavy surface. setValue and setMaxValue only store the value and ask
 * for a redraw, and onDraw rebuilds the one shared path each time.
 */
package com.calvetec.saver.ui.feature

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import kotlin.math.PI
import kotlin.math.sin

/**
 * Water filled up to value / maxValue of the height, its surface a wave.
 */
class WaveProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF4FC3F7.toInt() }
    private val path = Path()
    private var value = 0f
    private var maxValue = 100f

    fun setValue(value: Float) {
        this.value = value
        invalidate()
    }

    fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // value 30 of 100 in a 200-pixel view puts the surface at y 140. The clamp keeps values
        // outside 0..maxValue inside the view.
        val surface = height * (1 - (value / maxValue).coerceIn(0f, 1f))
        // The wave swings by a fortieth of the height, 5 pixels in a 200-pixel view.
        val amplitude = height / 40f
        path.reset()
        path.moveTo(0f, surface)
        // Samples every 4 pixels across one full sine period spanning the width; the lines that
        // follow close the shape along the bottom.
        for (x in 0..width step 4) {
            path.lineTo(x.toFloat(), surface + amplitude * sin(2 * PI * x / width).toFloat())
        }
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
