/*
 * Holds seven composable lambdas as shared singleton values, so each is created once rather than
 * on every composition; none of their bodies emits any UI.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Composable

/**
 * A collection of composable function implementations used in the Tabs component.
 */
internal object ComposableSingletonsTabs {

    /**
     * Typed as List<*>, so a caller may pass a list of any element type; lambda4 and lambda6 share
     * this signature.
     */
    val lambda1: @Composable (List<*>) -> Unit = { tabPositions ->
    }

    val lambda2: @Composable () -> Unit = {
    }

    val lambda3: @Composable () -> Unit = {
    }

    val lambda4: @Composable (List<*>) -> Unit = { tabPositions ->
    }

    val lambda5: @Composable () -> Unit = {
    }

    val lambda6: @Composable (List<*>) -> Unit = { tabPositions ->
    }

    val lambda7: @Composable () -> Unit = {
    }
}
