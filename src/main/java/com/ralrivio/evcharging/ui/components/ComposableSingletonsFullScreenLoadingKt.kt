/*
 * Defines two shared composable lambdas: a padded circular progress indicator, and a 100.dp wide
 * Surface that wraps it.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint")
internal object `ComposableSingletons$FullScreenLoadingKt` {
    internal val lambda_1: @Composable () -> Unit = {
        CircularProgressIndicator(modifier = Modifier.padding(20.dp))
    }

    /**
     * Reads lambda_1 directly, so lambda_1 must be initialized first; its declaration above this
     * one ensures that.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.width(100.dp),
            content = lambda_1,
        )
    }
}
