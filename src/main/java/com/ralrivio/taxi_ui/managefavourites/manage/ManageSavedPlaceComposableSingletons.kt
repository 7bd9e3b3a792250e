/*
 * Supplies the fixed pieces of a saved-places management list as shared composable fields: two
 * section headers, two limit alerts, and the icon and text of an add-place row. The header and
 * alert lambdas take a SavedPlaceRowScope receiver plus the current SavedPlaceItem, so they can be
 * plugged in as per-item row renderers. The headers ignore the item, while the alerts read a limit
 * from it. The add-place pieces are plain slots, the icon with no receiver and the text on a
 * RowScope.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.taxi_ui.custom.compose.FitImage
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.FavouriteLimitItem
import com.ralrivio.taxi_ui.R.drawable as IconResources
import unnamed.SavedPlaceItem
import unnamed.SavedPlaceLimitItem
import unnamed.SavedPlaceRowScope
import com.ralrivio.taxi_ui.R.string as StringResources2

internal object ManageSavedPlaceComposableSingletons {
    /**
     * Favourites header: medium padding on top and sides but only small at the bottom, clipped to
     * one ellipsised line.
     */
    @JvmField
    var lambda1: @Composable SavedPlaceRowScope.(SavedPlaceItem) -> Unit = {
        Text(
            stringResource(StringResources2.favouritesHeader),
            Modifier.padding(
                top = MaterialTheme.spacing.medium,
                start = MaterialTheme.spacing.medium,
                end = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.small
            ),
            AppColors.sectionTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.label
        )
    }
    /**
     * Saved-places header: small top padding and no bottom padding, unlike lambda1, with the same
     * single-line ellipsis.
     */
    @JvmField
    var lambda2: @Composable SavedPlaceRowScope.(SavedPlaceItem) -> Unit = {
        Text(
            stringResource(StringResources2.savedPlacesHeader),
            Modifier.padding(
                top = MaterialTheme.spacing.small,
                start = MaterialTheme.spacing.medium,
                end = MaterialTheme.spacing.medium
            ),
            AppColors.sectionTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.label
        )
    }
    /**
     * Casts the item to FavouriteLimitItem, so this renderer may only receive that type; any other
     * SavedPlaceItem throws ClassCastException. Its limit fills the format argument, e.g. a limit
     * of 10 is passed as the single argument of favouritesLimitMessage.
     */
    @JvmField
    var lambda3: @Composable SavedPlaceRowScope.(SavedPlaceItem) -> Unit = {
        invokeMaximumAlertSlot(
            stringResource(StringResources2.favouritesLimitMessage, (it as FavouriteLimitItem).limit)
        )
    }
    /**
     * Same pattern for SavedPlaceLimitItem; the cast fails for any other item type.
     */
    @JvmField
    var lambda4: @Composable SavedPlaceRowScope.(SavedPlaceItem) -> Unit = {
        invokeMaximumAlertSlot(
            stringResource(StringResources2.savedPlacesLimitMessage, (it as SavedPlaceLimitItem).limit)
        )
    }
    /**
     * Add-place icon: a 32 dp square with small rounded corners, filled with the primary colour
     * and centring its content.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = {
        Box(
            Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(MaterialTheme.corner.small))
                .background(AppColors.primary),
            contentAlignment = Alignment.Center
        ) {
            // requiredSize keeps the image at 16 dp whatever the incoming constraints, leaving (32
            // - 16) / 2 = 8 dp of coloured margin on each side; the tint filter paints it white.
            FitImage(
                Modifier.requiredSize(16.dp),
                painterResource(IconResources.icAddPlace),
                ColorFilter.tint(Color.White)
            )
        }
    }
    /**
     * Weight 1 gives the column the row width left over after unweighted siblings, so long title
     * or subtitle text ellipsises instead of pushing neighbours out.
     */
    @JvmField
    var lambda6: @Composable RowScope.() -> Unit = {
        Column(
            Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title in primary label style, with a secondary-coloured caption below it; each is
            // limited to one line.
            Text(
                stringResource(StringResources2.addPlaceTitle),
                color = AppColors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.label
            )
            Text(
                stringResource(StringResources2.addPlaceSubtitle),
                color = AppColors.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.caption
            )
        }
    }

}
