/*
 * Draws a progress ring: a full circle as the track, with an arc over it that starts at the top
 * and runs clockwise as far as progress reaches. setProgress either jumps to the new value or
 * animates to it, redrawing on each frame.
 */
package com.calvetec.saver.ui.feature

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ring with an arc for the progress, 0 to 100.
 */
class CircleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // An 8 dp stroke converted to pixels; at density 3 it is 24 pixels wide.
        strokeWidth = 8 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * A Float, so that animation frames can land between whole percentages.
     */
    private var progress = 0f

    fun setProgress(progress: Int, animate: Boolean) {
        if (!animate) {
            this.progress = progress.toFloat()
            invalidate()
            return
        }
        // Animates from the value shown now, which during a running animation is that animation's
        // latest frame.
        ValueAnimator.ofFloat(this.progress, progress.toFloat()).apply {
            addUpdateListener {
                this@CircleProgressView.progress = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so insetting by the stroke width keeps the
        // thick line inside the view.
        val inset = paint.strokeWidth
        // The track is drawn at alpha 0x40 and the arc over it at full alpha.
        paint.color = 0x40FFFFFF
        canvas.drawArc(inset, inset, width - inset, height - inset, 0f, 360f, false, paint)
        paint.color = 0xFFFFFFFF.toInt()
        // Maps 0–100 to 0–360 degrees, starting at -90, the top; progress 25 sweeps 90 degrees to
        // the right side.
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, progress * 3.6f, false, paint)
    }
}
