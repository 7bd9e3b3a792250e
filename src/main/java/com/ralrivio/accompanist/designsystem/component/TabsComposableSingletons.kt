/*
 * Supplies shared empty composable lambdas: two take a list of tab positions, and three take no
 * arguments.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.material3.TabPosition

/**
 * Each lambda here draws nothing; the List<TabPosition> variants ignore their argument.
 */
internal object TabsComposableSingletons {
    /**
     * Its type matches the Material3 tab-row indicator slot, which receives one TabPosition per
     * tab.
     */
    val lambda1: @Composable (List<TabPosition>) -> Unit =
        {
        }

    val lambda2: @Composable () -> Unit = {
    }

    val lambda3: @Composable () -> Unit =
        {
        }

    val lambda4: @Composable (List<TabPosition>) -> Unit =
        {
        }

    val lambda5: @Composable () -> Unit = {
    }
}
