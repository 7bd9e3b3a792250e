/*
 * In-place snackbar that fades a message, an optional action button and a close button in and out.
 * show sets the text, wires both buttons, fades to full opacity over 300 ms and schedules fadeOut
 * after the short or long duration, telling dismissListener which path ended it. fadeOut acts only
 * when the view is visible and fully opaque, so the close button and the timer together start the
 * fade-out only once.
 */
package com.ralrivio.marketplace.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import com.ralrivio.marketplace.R

class FadingSnackbar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Codes passed to dismissListener: the close button reports DISMISS_BY_ACTION, the timer
     * reports DISMISS_ON_TIMEOUT unless the close button already reported the dismissal.
     */
    val DISMISS_ON_TIMEOUT = 1
    val DISMISS_BY_ACTION = 2

    private val messageView: TextView
    private val actionButton: Button
    private val closeButton: ImageButton

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fading_snackbar, this, true)
        messageView = view.findViewById(R.id.snackbar_text)
        actionButton = view.findViewById(R.id.snackbar_action)
        closeButton = view.findViewById(R.id.snackbar_close)
    }

    fun show(
        @StringRes messageId: Int = 0,
        messageText: CharSequence? = null,
        @StringRes actionId: Int? = null,
        longDuration: Boolean = true,
        actionClick: () -> Unit = { fadeOut() },
        dismissListener: (Int) -> Unit = {}
    ) {
        // messageText takes precedence; messageId is only read when messageText is null.
        messageView.text = messageText ?: context.getString(messageId)
        if (actionId != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = actionButton.context.getString(actionId)
            actionButton.setOnClickListener { actionClick() }
        } else {
            actionButton.visibility = View.GONE

        }

        // Local to this call, so each timer only checks for a close click made after its own show.
        var closedByAction = false
        closeButton.setOnClickListener {
            closedByAction = true
            fadeOut()
            dismissListener(DISMISS_BY_ACTION)
        }

        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1.0f).duration = 300L

        // Adds the 300 ms fade-in to the display time, e.g. long: 2750 + 300 = 3050 ms before
        // fadeOut runs.
        val duration = (if (longDuration) LENGTH_LONG else LENGTH_SHORT) + 300L
        postDelayed({
            fadeOut()
            if (!closedByAction) dismissListener(DISMISS_ON_TIMEOUT)
        }, duration)
    }

    fun fadeOut() {
        // Ignores calls during the fade-in, while alpha is below 1, and once the view is already
        // hidden.
        if (visibility == View.VISIBLE && alpha == 1.0f) {
            animate().alpha(0.0f).withEndAction {
                hide()
            }.duration = 200L
        }
    }

    private fun hide() {
        visibility = View.GONE
    }

    companion object {
        private const val LENGTH_SHORT = 1500
        private const val LENGTH_LONG = 2750
    }
}
