/*
 * Removes a global layout listener from the view's tree observer once the observed lifecycle is
 * destroyed.
 */
package com.obsatix.comfort.util.extension

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardLayoutListener : DefaultLifecycleObserver {

    /**
     * Both view and layoutListener must be assigned before onDestroy runs, or it throws.
     */
    lateinit var view: View

    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override fun onDestroy(owner: LifecycleOwner) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
