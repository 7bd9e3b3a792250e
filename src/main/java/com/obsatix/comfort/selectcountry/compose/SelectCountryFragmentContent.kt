/*
 * Lays out the whole select-country screen as a vertical stack: app bar, a spacer, the search bar,
 * and then the country list. Data flows down from SelectCountryUiState: searchName fills the
 * search field, while countries and loading feed the list. Events flow up unchanged: back goes to
 * goBack, each query change to search, refresh requests to refresh, and country choices to
 * selectCountry.
 */
package com.obsatix.comfort.selectcountry.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obsatix.comfort.selectcountry.CountryUiModel
import com.obsatix.comfort.selectcountry.SelectCountryUiState
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as LocalCdgZigSpacing

@Composable
fun SelectCountryFragmentContent(
    modifier: Modifier = Modifier,
    state: SelectCountryUiState,
    goBack: () -> Unit,
    refresh: () -> Unit,
    search: (String) -> Unit,
    selectCountry: (CountryUiModel) -> Unit,
) {
    Column(modifier = modifier) {
        SelectCountryAppBar(
            modifier = Modifier.fillMaxWidth(),
            onBack = goBack
        )
        // The medium spacer keeps the title above clear of the search field below.
        Spacer(modifier = Modifier.height(LocalCdgZigSpacing.current.medium))
        SelectCountrySearchBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalCdgZigSpacing.current.medium
                ),
            value = state.searchName,
            onValueChange = search
        )
        // weight(1f) gives the list all the height left over by the fixed-height items above it.
        // The weight modifier comes from the Column's scope, so this call only compiles inside the
        // Column.
        CountryList(
            modifier = Modifier
                .fillMaxWidth()
                .weight(
                    weight = 1f
                )
                .padding(vertical = LocalCdgZigSpacing.current.small),
            list = state.countries,
            isRefreshing = state.loading,
            refresh = refresh,
            selectCountry = selectCountry,
        )
    }
}
