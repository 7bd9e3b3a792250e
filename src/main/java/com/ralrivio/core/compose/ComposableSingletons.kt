/*
 * Holds one composable lambda that draws a centred "OK" label inside a row and hands it out
 * through a getter.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object ComposableSingletons {
    object ErrorDialogKt {
        // Content of the error dialog's confirm button
        private var lambda1: @Composable RowScope.() -> Unit = {
            Text(
                text = "OK",
                textAlign = TextAlign.Center,
            )
        }

        /**
         * Returns the stored lambda rather than building a new one per call; its RowScope receiver
         * means it can only run inside a Row-like scope, such as a Material button's content.
         */
        fun getLambda1(): @Composable RowScope.() -> Unit {
            return lambda1
        }
    }
}
