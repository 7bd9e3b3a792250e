/*
 * Shows a member tier banner when a tier is supplied, and shows nothing when it is null. The
 * tier's name appears twice: as the banner title and inside a pill-shaped badge next to a crown
 * icon. Both sit over a background image loaded from the tier's URL, cropped and clipped to the
 * theme's banner corner radius. The caller's modifier sizes the outer column, and the banner
 * inside it fills only the width.
 */
package com.obsatix.comfort.tierbenefits.compose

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigTierBanner
import com.ralrivio.accompanist.designsystem.theme.getCorner

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.MemberTier

/**
 * The default modifier gives full width and a 160 dp height. A caller passing its own modifier
 * replaces both, so it must set the height itself if one is wanted.
 */
@Composable
fun TierMemberBanner(
    modifier: Modifier = Modifier.fillMaxWidth().height(160.dp),
    tier : MemberTier? = null
) {
    // A null tier, which is the default, emits no composable at all, so the banner takes up no
    // space.
    tier?.let {
        Column(modifier = modifier) {
            // Fills the title, leading icon and background slots, and passes an empty lambda for
            // the action slot.
            CdgZigTierBanner(
                modifier = Modifier.fillMaxWidth(),
                title = {
                    Text(text = it.tierName,
                        style = AppTypography.TextXSMedium,
                        color = AppColors.surface)
                },
                leadingIcon = {
                    Row(
                        modifier = Modifier
                            .background(
                                color = AppColors.surface,
                                shape = RoundedCornerShape(66.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null contentDescription marks the crown as decorative, so
                        // accessibility services read only the tier name text beside it.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.cdg_ic_crown_filled_small)
                            ,
                            contentDescription = null,
                            modifier = Modifier,
                            tint = AppColors.accent
                            )
                        // The badge has 10 dp horizontal and 5 dp vertical padding, plus this 4 dp
                        // gap. Its 66 dp corner radius is clamped to half the badge height, which
                        // gives fully round ends.
                        Spacer(modifier = Modifier.width(4.dp))
                        // The badge uses a semibold, onSurface-coloured style against the
                        // surface-coloured pill, unlike the surface-coloured title drawn over the
                        // image.
                        Text(
                            text = it.tierName,
                            style = AppTypography.TextSSemibold,
                            color = AppColors.onSurface
                        )
                    }
                },
                background = {
                    AsyncImage(
                        model = it.backgroundImageUrl,
                        contentDescription = "Background Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(CdgTheme.getCorner().banner)),
                        contentScale = ContentScale.Companion.Crop
                    )
                },
                action = {
                }
            )
        }
    }
}
