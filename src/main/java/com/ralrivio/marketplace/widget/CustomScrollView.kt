/*
 * Dismisses the keyboard and clears focus whenever a touch starts on this NestedScrollView.
 */
package com.ralrivio.marketplace.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.ralrivio.marketplace.util.hideKeyboard

class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : NestedScrollView(context, attrs, defStyle) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_DOWN is consumed here and never reaches super, so NestedScrollView only handles
        // the events that follow it.
        return if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
            clearFocus()
            true
        } else {
            super.onTouchEvent(ev)
        }
    }
}
