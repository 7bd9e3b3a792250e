/*
 * Starts loading both deal lists once, on first composition, then draws the my-deals screen.
 */
package com.ralrivio.deals_ui.ui.mydeals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun MyDealsRoute(
    onBackPressed: () -> Unit,
    model: MyDealsViewModel = koinViewModel(),
    onItemClicked: (String, MyDealsStatus) -> Unit,
) {
    LaunchedEffect(Unit) {
        // Past deals load only after this flow completes, because collectLatest suspends until
        // then.
        model.getDealsAvailable()
        model.getDealsPast()
    }

    MyDealsScreen(onBackPressed, model, onItemClicked)
}
