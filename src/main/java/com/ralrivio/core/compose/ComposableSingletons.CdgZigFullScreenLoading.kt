/*
 * Holds two reusable composable bodies for a full-screen loading indicator: a spinner in the
 * dark-blue theme color padded by 20 dp, and a 100 dp square card whose content is that spinner.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.theme.CdgDarkBlue as cdgDarkBlue

object ComposableSingletonsCdgZigFullScreenLoading {

    internal val lambda1: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.padding(20.dp),
            color = cdgDarkBlue
        )
    }

    /**
     * The spinner's 20 dp padding sits inside this 100 dp square, so the ring itself gets the
     * remaining 60 dp at most.
     */
    internal val lambda2: @Composable () -> Unit = {
        Card(
            modifier = Modifier
                .size(100.dp),
            content = lambda1
        )
    }
}
