/*
 * Draws a titled address search field whose text is owned by the caller. The current text arrives
 * as value, and each edit is forwarded through onValueChange, so the field changes only when the
 * caller passes the new text back in. The title and field are stacked top-left in a column padded
 * with the theme's medium spacing.
 */
package com.obsatix.comfort.searchlocation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSearch
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
@Composable
fun LocationSearchBar(
    value: String,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(CdgTheme.getSpacing().medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding keeps the title one small spacing above the field, and its test id
        // tag comes from a string resource.
        Text(
            text = stringResource(R.string.search_location_search_bar_title),
            style = AppTypography.title(),
            color = AppColors.primary(),
            modifier = Modifier
                .padding(bottom = CdgTheme.getSpacing().small)
                .testIdTag(stringResource(R.string.test_id_lbl_set_new_location))
        )
        // isClear is true only when value holds a non-whitespace character, so "" and "   " both
        // give false while " a" gives true. Each address is forwarded unchanged.
        CdgZigSearch(
            modifier = Modifier.fillMaxWidth().testIdTag(stringResource(R.string.test_id_txt_address)),
            value = value,
            placeholder = stringResource(R.string.add_edit_favourite_address_address_hint),
            fullWidth = false,
            isClear = value.isNotBlank(),
            onValueChange = { address ->
                onValueChange(address)
            },
        )
    }
}
