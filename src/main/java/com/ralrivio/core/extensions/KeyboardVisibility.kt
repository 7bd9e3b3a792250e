package com.ralrivio.core.extensions

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [onChange] with whether the soft keyboard is shown, each time that changes while the
 * fragment is started (read from the activity window's insets on each layout pass).
 */
fun Fragment.observeKeyboardVisibility(onChange: (Boolean) -> Unit) {
    var shown: Boolean? = null
    var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val decor = activity?.window?.decorView ?: return
            listener = ViewTreeObserver.OnGlobalLayoutListener {
                val visible = ViewCompat.getRootWindowInsets(decor)?.isVisible(WindowInsetsCompat.Type.ime()) == true
                if (visible != shown) {
                    shown = visible
                    onChange(visible)
                }
            }
            decor.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        override fun onStop(owner: LifecycleOwner) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            listener = null
        }
    })
}
