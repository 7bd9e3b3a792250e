/*
 * Renders the bottom sheet for confirming a point picked on the map: an info note, a card with the
 * selected address or an invalid-location message, and a confirm button that calls onReport. One
 * test, whether address?.getSelectedAddressRef() is null, drives the card's background, its icon,
 * its text and the button's enabled state. shouldDisableConfirmButton can only disable the button
 * further. Because the class itself is a composable function type, an instance can be passed
 * wherever @Composable () -> Unit content is expected.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Holds only constructor values and remembers nothing, so the sheet shows a changed address or
 * button flag only when a new instance is composed.
 */
class ReportLocationBottomSheetContent(
    private val address: NgpAddress?,
    private val shouldDisableConfirmButton: Boolean,
    private val onReport: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every padding, size and corner radius below comes from this composition-local spacing,
        // so it follows whichever LocalSpacing provider is in scope.
        val spacing = LocalSpacing.current

        Column(
            modifier = Modifier.padding(spacing.medium),
            verticalArrangement = Arrangement.Top,
        ) {
            // Clip is applied before background so the pale fill follows the rounded corners.
            // Padding comes after background so the fill also covers the padded inset.
            Row(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(spacing.small))
                        .background(colorResource(id = R.color.blue_pale))
                        .padding(spacing.small)
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so contentDescription is null and accessibility services
                // read only the note text.
                Image(
                    painter = painterResource(id = R.drawable.ic_info_16),
                    contentDescription = null,
                    modifier = Modifier.size(spacing.medium),
                    colorFilter = ColorFilter.tint(CdgZigColor.color18),
                )
                Spacer(modifier = Modifier.width(spacing.small))
                Text(
                    text = stringResource(id = R.string.select_address_from_map_note),
                    color = CdgZigColor.color09,
                    style = CdgZigTextStyle.labelMedium,
                )
            }

            Spacer(modifier = Modifier.height(spacing.medium))

            // Selected address card; its background reflects whether the location is valid
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(spacing.small))
                        .background(
                            if (address?.getSelectedAddressRef() == null) {
                                // The safe call makes a null address and an address without a
                                // selected ref both land in this neutral branch.
                                CdgZigColorTokens.neutralLight
                            } else {
                                CdgZigColorTokens.highlightBackground
                            },
                        )
                        .padding(horizontal = spacing.large, vertical = spacing.small),
            ) {
                // The pin icon appears only for a valid selection. The spacer after it still
                // renders, so the invalid-location text keeps a small left gap.
                if (address?.getSelectedAddressRef() != null) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_taxi_location_2),
                        contentDescription = null,
                        modifier = Modifier.size(spacing.large).align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(CdgZigColorTokens.iconAccent),
                    )
                }
                Spacer(modifier = Modifier.width(spacing.small))
                // weight(1f) gives the text column the row's remaining width, which lets the
                // single-line ellipsis below truncate long text instead of widening the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // This repeats the background's null check, so the card colour and content
                    // stay in step. In the else branch a non-null ref implies a non-null address,
                    // which is why address is used there without a safe call.
                    if (address?.getSelectedAddressRef() == null) {
                        Text(
                            text = stringResource(id = R.string.confirm_address_invalid_location),
                            color = Color.Black,
                            style = CdgZigTextStyle.titleMedium,
                        )
                    } else {
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // A null name falls back to an empty string, so the line still takes
                            // its place. The test tag is read from a string resource.
                            Text(
                                text = address.name ?: "",
                                color = CdgZigColor.color11,
                                style = CdgZigTextStyle.subtitleSmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier =
                                    Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_current_location_trade_name)),
                            )
                            // The same fallback and one-line ellipsis apply to the street address,
                            // under its own test tag.
                            Text(
                                text = address.address ?: "",
                                color = CdgZigColor.color02,
                                style = CdgZigTextStyle.labelMedium,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier =
                                    Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_current_location_address)),
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(spacing.medium))
            // The button is enabled only when a selected ref exists and shouldDisableConfirmButton
            // is false. For example, a valid address with the flag set to true stays disabled and
            // uses the fixed disabled container colour.
            filledButtonSimple(
                modifier = Modifier.fillMaxWidth().padding(start = spacing.medium, end = spacing.medium),
                enabled = address?.getSelectedAddressRef() != null && !shouldDisableConfirmButton,
                shape = RoundedCornerShape(MaterialTheme.corners.medium),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = CdgZigColorTokens.primary,
                        contentColor = CdgZigColorTokens.neutralLight,
                        disabledContainerColor = Color(0xFF6A6A6A),
                        disabledContentColor = CdgZigColorTokens.disabledContent,
                    ),
                onClick = onReport,
                text = ComposableSingletons.lambda3,
            )
        }
    }
}
