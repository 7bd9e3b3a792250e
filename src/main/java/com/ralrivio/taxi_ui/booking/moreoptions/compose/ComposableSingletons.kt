/*
 * Keeps a composable lambda as an object val, built once, that fills its available space with a
 * circle coloured by ColorFilterHolder.switchThumb().
 */
package com.ralrivio.taxi_ui.booking.moreoptions.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import unnamed.ColorFilterHolder

object ComposableSingletons {
    object SwitchKt {
        /**
         * Because of fillMaxSize, the size of the circle depends entirely on the caller's
         * constraints, and non-square bounds turn CircleShape into a pill.
         */
        val switchPlaceholder: @Composable () -> Unit = {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = ColorFilterHolder.switchThumb(),
                        shape = CircleShape
                    )
                    .clip(CircleShape)
            )
        }
    }
}
