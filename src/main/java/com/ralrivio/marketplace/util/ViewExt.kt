/*
 * View helpers: one hides the soft keyboard using the view's own window token, the other wraps a
 * click action in SafeClickListener after playing virtual-key haptic feedback.
 */
package com.ralrivio.marketplace.util

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.setOnSafeClickListener(action: ((view: View) -> Unit)) {
    setOnClickListener(SafeClickListener {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        action.invoke(it)
    })
}
