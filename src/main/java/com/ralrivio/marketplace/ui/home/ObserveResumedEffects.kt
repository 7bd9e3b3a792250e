/*
 * Starts two resumed-effect steps concurrently, from the view lifecycle's scope, once that
 * lifecycle reaches RESUMED.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.resumedEffects(fragment: HomeFragment) {
    launch {
        fragment.resumedEffectStep1()
    }
    launch {
        fragment.resumedEffectStep2()
    }
}

fun Fragment.observeWhenResumed(fragment: HomeFragment) {
    // launchWhenResumed pauses the block, rather than cancelling it, whenever the view leaves
    // RESUMED.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        resumedEffects(fragment)
    }
}
