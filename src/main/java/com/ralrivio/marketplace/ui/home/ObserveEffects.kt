/*
 * Starts the fragment's eight effect steps side by side, each in its own child coroutine of the
 * caller's scope.
 */
package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeEffects(fragment: HomeFragment) {
    // Each launch returns at once, so a step that never finishes cannot hold back later steps.
    launch {
        fragment.effectStep1()
    }
    launch {
        fragment.effectStep2()
    }
    launch {
        fragment.effectStep3()
    }
    launch {
        fragment.effectStep4()
    }
    launch {
        fragment.effectStep5()
    }
    launch {
        fragment.effectStep6()
    }
    launch {
        fragment.effectStep7()
    }
    launch {
        fragment.effectStep8()
    }
}
