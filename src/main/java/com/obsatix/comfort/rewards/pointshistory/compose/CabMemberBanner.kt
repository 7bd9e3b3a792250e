/*
 * Renders a member tier banner. When tier data is present it derives a tint color and a background
 * from the tier name, turns the points text into an integer, and hands these to
 * CdgZigHistoryTierBanner as positional arguments: a unit label, the point count, a chip lambda
 * with crown icon and tier name, a background lambda, and an empty trailing lambda. Tier names are
 * matched against CabMemberTier titles, and any name other than the VIP or Prestige title gets
 * Elite styling. The background is fetched from backgroundUrl through Coil when that URL is
 * non-blank; otherwise a bundled drawable is used.
 */
package com.obsatix.comfort.rewards.pointshistory.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigHistoryTierBanner
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_data.local.entities.CabMemberTier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.core.util.orZero

/**
 * Displays a banner showing the user's CAB member tier and associated ZigPoints.
 * The banner style and theme change based on the CAB tier (VIP, Prestige, Elite).
 *
 * @param modifier Modifier for the banner's Column container.
 * @param tier The member's tier data; nothing is shown when null.
 */
@Composable
fun CabMemberBanner(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.banner_height)),
    tier: CabMemberInfo? = null
) {
    // The whole body sits inside this check, so a null tier emits no UI at all, not even the
    // Column, and the height set by the default modifier is not reserved.
    if (tier != null) {
        // --- Theme Resolution Logic ---
        val tierColor = when (tier.tierName) {
            // Matching uses plain String equality, so it is case-sensitive: a tier name that
            // differs from the title only in letter case falls through to the Elite color.
            CabMemberTier.VIP.title -> R.color.sky_blue_vip
            CabMemberTier.PRESTIGE.title -> R.color.ocean_blue_prestige
            else -> R.color.zig_blue_elite
        }

        // --- UI Rendering ---
        Column(modifier = modifier) {
            // Arguments are passed by position, so their order must match the banner's parameter
            // order. Worked example for the points: "1,250" becomes "1250" and then 1250; a value
            // too large for Int, such as "3,000,000,000", makes toIntOrNull return null and so
            // takes the same fallback as unparsable text.
            CdgZigHistoryTierBanner(
                Modifier.fillMaxWidth(),
                stringResource(R.string.zig_point_unit),
                // Strip thousands/decimal separators before parsing; unparsable values become 0.
                tier.points.replace(Regex("[.,]"), "").toIntOrNull().orZero(),
                {
                    // Row containing the tier icon (crown) and the tier text.
                    Row(
                        modifier = Modifier
                            .background(AppColors.tierChipBackground, RoundedCornerShape(66.dp))
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tier icon.
                        Icon(
                            painter = painterResource(R.drawable.cdg_ic_crown_filled_small),
                            contentDescription = null,
                            modifier = Modifier.testIdTag(
                                stringResource(R.string.test_id_img_tier_logo)
                            ),
                            tint = colorResource(tierColor)
                        )

                        // Keeps a fixed 4.dp gap between the crown icon and the tier text inside
                        // the chip.
                        Spacer(modifier = Modifier.width(4.dp))

                        // Tier text.
                        Text(
                            modifier = Modifier.testIdTag(
                                stringResource(R.string.test_id_lbl_user_tier)
                            ),
                            text = tier.tierName,
                            color = AppColors.contentColor,
                            style = AppTypography.labelStyle
                        )
                    }
                },
                {
                    // Determine if a valid background URL is present for custom loading logic.
                    val isUrlNullOrBlank = tier.backgroundUrl.isNullOrBlank()

                    // isNullOrBlank treats null, an empty string and whitespace-only text alike,
                    // so a URL made only of spaces also uses the bundled drawable.
                    if (isUrlNullOrBlank) {
                        // Use local resource image if no custom URL is provided.
                        val localDrawable = when (tier.tierName) {
                            // Uses the same three-way split as the tint selection above, so a new
                            // tier needs a branch in both places to keep its color and background
                            // consistent.
                            CabMemberTier.VIP.title ->
                                R.drawable.bg_tier_banner_vip
                            CabMemberTier.PRESTIGE.title ->
                                R.drawable.bg_tier_banner_prestige
                            else ->
                                R.drawable.bg_tier_banner_elite
                        }

                        // Crop scales the image to fill the full width and trims whatever
                        // overflows, rather than leaving empty bands.
                        Image(
                            painter = painterResource(localDrawable),
                            contentDescription = "Background Image",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Load the custom URL image, showing the VIP banner while loading or on error.
                        val customBgUrl = tier.backgroundUrl

                        // The painter receives the same Crop scale as the Image, so the loaded
                        // bitmap and the way it is drawn agree on scaling. A new backgroundUrl
                        // starts a new load.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = customBgUrl,
                                placeholder = painterResource(R.drawable.bg_tier_banner_vip),
                                error = painterResource(R.drawable.bg_tier_banner_vip),
                                contentScale = ContentScale.Crop
                            ),
                            contentDescription = "Background Image",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    }
                },
                {}
            )
        }
    }
}
