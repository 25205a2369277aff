/*
 * Draws a row of rounded bars whose heights are percentages of the view height, and animates them
 * by rotating the list left on a timer. addBodyAll replaces the heights, setDuration sets the
 * delay between steps, and start and stop control a self-reposting tick.
 */
package com.garsafen.speech.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList

class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val bodies = LinkedList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF5B7CFF.toInt() }
    private var duration = 150L
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            // The tick stops reposting when running is false or there are no bars.
            if (!running || bodies.isEmpty()) return
            // Moving the first height to the end shifts the pattern one bar left per tick.
            bodies.addLast(bodies.removeFirst())
            invalidate()
            postDelayed(this, duration)
        }
    }

    fun setDuration(ms: Int) {
        duration = ms.toLong()
    }

    fun addBodyAll(list: LinkedList<Int>) {
        bodies.clear()
        bodies.addAll(list)
        invalidate()
    }

    fun start() {
        // The check keeps repeated start calls from queuing extra ticks that would speed up the
        // animation.
        if (running) return
        running = true
        postDelayed(tick, duration)
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    override fun onDraw(canvas: Canvas) {
        if (bodies.isEmpty()) return
        // n bars and n-1 equal gaps share the width: 5 bars in 90 px are 10 px wide at x 0, 20,
        // 40, 60 and 80. A value of 50 is half the height, centred vertically.
        val w = width / (bodies.size * 2f - 1)
        bodies.forEachIndexed { i, body ->
            val h = height * body / 100f
            val x = i * 2 * w
            canvas.drawRoundRect(x, (height - h) / 2, x + w, (height + h) / 2, w / 2, w / 2, paint)
        }
    }
}
