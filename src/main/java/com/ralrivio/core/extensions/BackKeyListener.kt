package com.ralrivio.core.extensions

import android.view.KeyEvent
import androidx.fragment.app.Fragment

/** Runs [onBack] when the back key is released while this fragment's view has focus. */
fun Fragment.setBackKeyListener(onBack: () -> Unit) {
    val root = view ?: return
    root.isFocusableInTouchMode = true
    root.requestFocus()
    root.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBack()
            true
        } else keyCode == KeyEvent.KEYCODE_BACK
    }
}
