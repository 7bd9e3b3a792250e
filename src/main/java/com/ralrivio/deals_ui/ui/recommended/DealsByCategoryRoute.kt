package com.ralrivio.deals_ui.ui.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel
import unnamed.DealItem

@Composable
fun DealsByCategoryRoute(
    onBackPressed: () -> Unit,
    name: String,
    model: DealsByCategoryViewModel = koinViewModel(),
    onDealClick: (DealItem) -> Unit = {}
) {
    // Keyed on Unit, so the fetch runs once on entering composition; recompositions and a changed
    // name never refetch.
    LaunchedEffect(Unit) {
        model.getDealsByCategory(name)
    }

    dealsListScreen(
        name = name,
        state = model.state.collectAsState().value,
        onBackPressed = onBackPressed,
        onDealClick = onDealClick
    )
}
