/*
 * Holds one shared composable lambda that shows the no-internet view when invoked.
 */
package com.obsatix.comfort.main

import androidx.compose.runtime.Composable
import com.obsatix.comfort.nointernet.reinvokeNoInternetView

// Composable lambda used by MainActivity.
object ComposableSingletons {
    /**
     * Created once with the object, so every caller gets the same lambda instance.
     */
    val lambda1: @Composable () -> Unit = {
        reinvokeNoInternetView()
    }
}
