/*
 * Builds the row lambda for a lazy list of addresses. For the requested index it casts that list
 * element to AddressDomain and draws it with the fragment's address-item renderer inside a padded,
 * full-width column.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.core.model.taxi.AddressDomain

fun BodyRideLandingScreenItemContent(
    list: List<*>,
    fragment: RideLandingFragment
): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
    val item = index
    val addressDomain = list[item] as AddressDomain
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Selection and bookmark events from the row go back to the same fragment.
        fragment.callAddressItem(
            addressDomain,
            addressSelected = RideLandingFragment.OnAddressSelected(fragment),
            fragment::onBookmark
        )
    }
}
