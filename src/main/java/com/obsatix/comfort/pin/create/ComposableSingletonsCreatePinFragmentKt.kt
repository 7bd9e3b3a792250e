/*
 * Holds one shared composable lambda that shows the full-screen loading indicator inside an
 * animated-visibility scope.
 */
package com.obsatix.comfort.pin.create

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.ralrivio.core.compose.CdgZigFullScreenLoading

internal object ComposableSingletonsCreatePinFragmentKt {
    val loadingLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        CdgZigFullScreenLoading()
    }
}
