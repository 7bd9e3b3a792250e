/*
 * Renders one address as a full-width tappable row: AddressItem wraps the caller's modifier around
 * a Column, and AddressName draws a padded clickable Box holding the address text. A tap hands the
 * same AddressDomain object back through onClickAddress, so the caller decides what selecting it
 * does.
 */
package com.ralrivio.shared.bus.ui.screens.pudo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.horizontalSpacing
import com.ralrivio.accompanist.designsystem.theme.verticalSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.core.model.taxi.AddressDomain
import kotlin.text.isBlank
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
@Composable
fun AddressItem(
    modifier : Modifier,
    addressUiItemData: AddressDomain,
    onClickAddress: (AddressDomain) -> Unit
) {
    // The caller's modifier applies only to the outer Column; the inner row always fills the width
    // it is given.
    Column(modifier = modifier) {
        AddressName(addressUiItemData, onClickAddress)

    }
}

@Composable
private fun AddressName(
    addressUiItemData: AddressDomain,
    onClickAddress: (AddressDomain) -> Unit
) {

    // The click modifier comes before padding, so the padding is part of the tap area; a blank
    // address still leaves an empty padded row that can be clicked.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickableNoEffect { onClickAddress.invoke(addressUiItemData) }
        .padding(
            top = LocalSpacing.current.verticalSpacing,
            bottom = LocalSpacing.current.verticalSpacing,
            start = LocalSpacing.current.horizontalSpacing,
            end = LocalSpacing.current.horizontalSpacing
        )) {
        // Blank names are not shown
        if (!addressUiItemData.addressString.isBlank()) {
            Text(addressUiItemData.addressString, color = AppColors.addressTextColor, style = AppTypography.addressStyle)
        }
    }
}
