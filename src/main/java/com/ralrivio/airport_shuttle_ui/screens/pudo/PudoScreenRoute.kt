package com.ralrivio.airport_shuttle_ui.screens.pudo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.shared.bus.ui.screens.pudo.PudoScreen
import com.ralrivio.shared.bus.ui.screens.pudo.SearchField

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import unnamed.LocalCdgZigColors
import com.ralrivio.airport_shuttle_ui.R.string as PudoStrings

@Composable
fun PudoScreenRoute(
    onBackPressed: () -> Unit,
    isAirportLocation: Boolean,
    onClickAddressItem: (AddressDomain) -> Unit,
    model: PudoViewModel = koinViewModel(),
) {

    // Collection pauses while the lifecycle is below STARTED, so state changes are not read in the
    // background.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so this fetch runs once each time the route enters composition. A different
    // isAirportLocation on recomposition does not fetch again.
    LaunchedEffect(Unit) {
        model.getPudoLocations(isAirportLocation)
    }

    PudoScreen(
        onBackButton = onBackPressed,
        headerContent = {
            val spacing = CdgZigTheme.spacing
            SearchField(
                modifier = Modifier
                    .padding(start = spacing.horizontal, top = spacing.vertical, end = spacing.horizontal),
                textFieldValue = uiState.searchText,
                colors = LocalCdgZigColors.current.textField.colors,
                onTextChange = model::onTextChange,
            )
        },
        uiState = uiState,
        pudoTitle = stringResource(PudoStrings.pudo_title),
        searchHint = stringResource(PudoStrings.search_hint),
        onClickAddressItem = onClickAddressItem,
    )
}
