/*
 * Provides two loading spinners: one centred across the full available width, and one at the top
 * centre of a column.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingItem(modifier: Modifier) {
    // fillMaxWidth claims the full width, then wrapContentWidth lets the indicator keep its own
    // size and centres it within that width.
    CircularProgressIndicator(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally),
    )
}

@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With Arrangement.Top the spinner sits at the top of whatever height the caller's
        // modifier gives the column.
        CircularProgressIndicator()
    }
}
