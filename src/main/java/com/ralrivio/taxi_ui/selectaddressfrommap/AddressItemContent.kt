/*
 * Renders one address row: a weighted column with the two address lines taken from the nullable
 * domain, an overlay label while the state's current address has no selected reference, then a
 * fixed gap and a 24 dp icon. Content reads the constructor values on each composition and stores
 * or changes nothing.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.selectedAddressRef
import unnamed.AddressState
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
internal class AddressItemContent(
    private val state: AddressState,
    private val domain: AddressDomain?
) {

    @Composable
    fun Content() {
        // The row aligns its children to the top, but the icon box below overrides this to center
        // itself vertically.
        Row(
            modifier = Modifier
                .background(ColorPalette.background)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 gives the text area all the width left after the 20 dp spacer and the 24 dp
            // icon, so long lines are cut with an ellipsis instead of pushing the icon out of the
            // row.
            Box(Modifier.weight(1f)) {
                Column {
                    // If domain or line1 is null, the let block is skipped and orEmpty yields an
                    // empty string, so a null domain renders a blank line rather than failing.
                    Text(
                        // Falls back to line2 only when line1 is present but empty
                        text = domain?.line1?.let { if (it.isEmpty()) domain?.line2 else it }.orEmpty(),
                        modifier = Modifier.withTag(stringResource(AppStringIds.line1Tag)),
                        color = colorResource(AppColorIds.addressTextColor),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.bold18
                    )

                    // A null domain or a null line2 gives an empty string here.
                    Text(
                        text = domain?.line2.orEmpty(),
                        modifier = Modifier.withTag(stringResource(AppStringIds.line2Tag)),
                        color = ColorPalette.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.text14
                    )
                }

                // Label shown while the current address has no selected reference
                if (state.getAddress()?.selectedAddressRef == null) {
                    // This label sits inside the same Box as the Column, so it overlaps the
                    // address lines and is placed at the start edge, centered vertically, rather
                    // than below them.
                    Text(
                        text = stringResource(AppStringIds.missingRefLabel).uppercase(),
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = colorResource(AppColorIds.addressTextColor),
                        style = TypographyTokens.medium16
                    )
                }
            }

            Spacer(modifier = Modifier.width(20.dp))

            // The box is tagged through a string resource, the same way as the two text lines.
            Box(
                modifier = Modifier
                    .withTag(stringResource(AppStringIds.iconTag))
                    .size(24.dp, 24.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // A null content description leaves the icon out of accessibility announcements.
                Image(
                    painter = painterResource(AppDrawableIds.addressIcon),
                    contentDescription = null,
                    modifier = Modifier,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

}
