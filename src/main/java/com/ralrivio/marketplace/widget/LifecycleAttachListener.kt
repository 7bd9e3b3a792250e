/*
 * Waits until a view is attached to a window before hooking a DebouncingQueryTextListener onto an
 * edit text, because the view tree's lifecycle owner can be found only then; debounced text is
 * forwarded to the SearchView's current query listener.
 */
package com.ralrivio.marketplace.widget

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.textfield.TextInputEditText

class LifecycleAttachListener(
    private val host: View,
    private val editText: TextInputEditText,
    private val searchView: SearchView,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes this one-shot, so a later reattach cannot add a second text
        // listener, and a missing lifecycle owner is never retried.
        host.removeOnAttachStateChangeListener(this)
        val lifecycleOwner = editText.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            editText.addTextChangedListener(
                DebouncingQueryTextListener(lifecycleOwner.lifecycle) { newText ->
                    searchView.listener?.onQueryTextChange(newText)
                },
            )
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
