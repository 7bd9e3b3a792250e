/*
 * Provides two loading spinners: one fills an area whose size the caller's modifier sets, and one
 * is laid out to sit as a row in a list.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingView(
    modifier: Modifier,
) {
    // The spinner sits at the top center of the column, not vertically centered.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        CircularProgressIndicator()
    }
}

@Composable
fun LoadingItem() {
    // fillMaxWidth followed by wrapContentWidth lets the row span the full width while the
    // indicator keeps its own size, centered, with 16dp padding.
    CircularProgressIndicator(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .wrapContentWidth(Alignment.CenterHorizontally))
}
