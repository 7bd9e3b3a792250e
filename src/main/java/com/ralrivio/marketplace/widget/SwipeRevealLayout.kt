package com.ralrivio.marketplace.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/** Told when a [SwipeRevealLayout] row is swiped open (true) or closed (false). */
interface SwipeEventListener {
    fun onSwiped(swiped: Boolean)
}

/**
 * A list row whose front view (the last child) slides left to reveal the views behind it (the
 * first child), as far as that child's width, or the row's third when it is the only child.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var listener: SwipeEventListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false
    var isOpened = false
        private set

    fun setSwipeEventListener(listener: SwipeEventListener?) {
        this.listener = listener
    }

    private val front: View? get() = if (childCount == 0) null else getChildAt(childCount - 1)

    private val revealWidth: Float
        get() = (if (childCount > 1) getChildAt(0).width else width / 3).toFloat()

    fun open(animate: Boolean) = moveTo(-revealWidth, animate, true)

    fun close(animate: Boolean) = moveTo(0f, animate, false)

    private fun moveTo(x: Float, animate: Boolean, opened: Boolean) {
        val view = front ?: return
        if (animate) view.animate().translationX(x).start() else view.translationX = x
        if (isOpened != opened) {
            isOpened = opened
            listener?.onSwiped(opened)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; dragging = false }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = front ?: return false
        val base = if (isOpened) -revealWidth else 0f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> view.translationX = (base + event.x - downX).coerceIn(-revealWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (view.translationX < -revealWidth / 2) open(true) else close(true)
            }
        }
        return true
    }
}
