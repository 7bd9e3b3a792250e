/*
 * Shows address search results inside a parent column: a loading spinner when isLoading is set,
 * then a header and a lazy list of address rows with dividers between them. Each row sends three
 * kinds of input back through the callbacks. An edit click is passed straight to AddressItem as
 * onAddressClick. Choosing a detail sends a copy of the address with its selection fields set.
 * Tapping the row sends the address unchanged.
 */
package com.obsatix.comfort.searchlocation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.list.AddressItem
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_ui.util.extensions.noRippleClickable

import unnamed.AddressItemModel
import unnamed.AppColor
import unnamed.AppTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import unnamed.fromAddress

/**
 * The ColumnScope receiver is needed for Modifier.weight on the result column, so this can only be
 * called inside a Column.
 */
@Composable
fun ColumnScope.SearchLocationResult(
    isLoading: Boolean = false,
    addresses: List<AddressDomain>?,
    isFrequentlyUsed: Boolean,
    onAddressClick: ((AddressItemModel) -> Unit)? = null,
    onAddressDetailSelected: ((AddressDomain) -> Unit)? = null,
    onAddressSelected: ((AddressDomain) -> Unit)? = null,
) {
    // This is not an else branch, so when loading with addresses present the spinner box and the
    // list are both composed, the box first.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    // weight(1f, fill = false) caps the results at the space left in the parent column without
    // stretching them to fill it, so a short list keeps its own height.
    Column(modifier = Modifier.weight(1f, fill = false)) {
        // A null list and an empty list both show nothing, not even the header.
        if (!addresses.isNullOrEmpty()) {
            // The header text and the test tag both follow isFrequentlyUsed; outside that mode the
            // tag is an empty string.
            Text(
                text = stringResource(
                    id = if (isFrequentlyUsed) {
                        R.string.add_edit_favourite_address_frequently_used
                    } else {
                        R.string.label_results
                    }
                ),
                style = AppTextStyle.BodyBoldL,
                color = AppColor.n70,
                modifier = Modifier
                    .testIdTag(
                        if (isFrequentlyUsed) stringResource(R.string.test_id_lbl_frequently_used) else ""
                    )
                    .padding(
                        start = DesignTheme.getSpacing().spacing16,
                        end = DesignTheme.getSpacing().spacing16,
                        bottom = DesignTheme.getSpacing().spacing8,
                    ),
            )
            // In the detail callback, if the address has details with addressRef values a and b
            // and the chosen detail's id is b, the copy carries selectedAddressIndex 1 and
            // isSelectedAdd set to that detail's addressType.
            LazyColumn {
                // Keys must be unique, so each is the row index followed by the title and the
                // subtitle, which keeps them distinct even for matching addresses. In the detail callback,
                // selectedAddressIndex is -1 when no detail's addressRef equals the chosen id.
                items(
                    count = addresses.size,
                    key = { index -> "$index-" + addresses[index].title + addresses[index].subtitle },
                ) { index ->
                    AddressItem(
                        modifier = Modifier.fillMaxWidth(),
                        item = fromAddress(addresses[index]),
                        onEditClick = onAddressClick,
                        onDetailSelectedClicked = { detailAddress ->
                            val address = addresses[index]
                            onAddressDetailSelected?.invoke(
                                address.copy(
                                    isSelectedAdd = detailAddress.addressType,
                                    selectedAddressIndex = address.details.indexOfFirst { it.addressRef == detailAddress.id })
                            )
                        },
                        onItemClick = {
                            onAddressSelected?.invoke(addresses[index])
                        })
                    // Dividers go only between rows: with three addresses, rows 0 and 1 get one
                    // and row 2, the lastIndex, does not.
                    if (index != addresses.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = DesignTheme.getSpacing().spacing16)
                                .height(0.5.dp)
                                .background(AppColor.n30),
                        )
                    }
                }
            }
        }
    }
}
