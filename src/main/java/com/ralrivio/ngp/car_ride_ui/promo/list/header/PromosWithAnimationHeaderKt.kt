/*
 * Preview that renders PromosWithAnimationHeader's top bar over a blue list of sample promo
 * strings, so the collapse, the subtitle hiding and the image fade can be tried by scrolling in
 * interactive preview.
 */
@file:JvmName("PromosWithAnimationHeaderKt")

package com.ralrivio.ngp.car_ride_ui.promo.list.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Preview(showBackground = true)
@Composable
private fun PromosTopBarPreview() {
    CdgZigTheme {
        // Remembered so the list's scroll position survives recomposition of the preview.
        val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
        val emptyList = mutableListOf<String>()
        // The inclusive range 0..10 adds eleven items, Promo 0 through Promo 10, which is enough
        // to make the list scroll.
        for (i in 0..10) {
            emptyList.add("Promo $i")
        }
        // The supplied modifier is chained last on the LazyColumn, and it is what links list
        // scrolling to the bar's collapse.
        PromosWithAnimationHeader().PromosTopBar(
            goBack = { },
        ) { paddingValues, modifier ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(CdgZigColor.blue100)
                    .then(modifier),
                state = lazyListState,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(emptyList) {
                    Text(
                        text = it,
                    )
                }
            }
        }
    }
}
