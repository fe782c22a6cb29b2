/*
 * Draws a circular progress ring: a full track circle in the track colour, with a round-capped arc
 * in the primary colour on top of it. The arc starts at the top and sweeps clockwise by progress
 * out of MAX. setProgress only stores the value and invalidates the view. Each onDraw then works
 * out the stroke width and the square bounds again from the current size, so the ring follows any
 * resize.
 */
package taltelin.myogabegin.presentation.greet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import taltelin.myogabegin.R

/**
 * The plan countdown ring of the last greeting page: a grey track and an arc of progress/200.
 */
class GreetProgressView : View {
    companion object {
        const val MAX = 200
    }

    /**
     * Not clamped. A value of MAX or more sweeps 360 degrees or further, which draws a full
     * circle.
     */
    private var progress = 0
    private val oval = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.greetProgressTrack)
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A 10 dp stroke in pixels. For example, density 2 gives 20 px.
        val stroke = 10 * resources.displayMetrics.density
        trackPaint.strokeWidth = stroke
        arcPaint.strokeWidth = stroke
        // Takes off one stroke width so that the half of the stroke lying outside the oval stays
        // inside the view. For example, a 200×300 px view with a 20 px stroke gives size 180, left
        // 10 and top 60.
        val size = Math.min(width, height) - stroke
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        oval.set(left, top, left + size, top + size)
        canvas.drawOval(oval, trackPaint)
        // -90 puts the start at twelve o'clock. For example, progress 50 gives a sweep of 360 × 50
        // / 200 = 90 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / MAX, false, arcPaint)
    }
}
