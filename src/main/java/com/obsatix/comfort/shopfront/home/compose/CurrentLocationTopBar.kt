/*
 * Renders a tappable top bar with a location label on one row and an optional address line beneath
 * it, and both call onClick. The label comes from getLocationText. When that returns empty, the
 * label falls back to an add-location prompt or a current-location string, depending on whether
 * fine location permission is granted. The address line uses line2, or otherwise the address
 * string passed through addStringToLastIfSatisfied with a Singapore suffix. Inside a
 * ConstraintLayout, the icon-and-text row is pinned to the top start, and the dropdown arrow is
 * anchored to that row's end.
 */
package com.obsatix.comfort.shopfront.home.compose

import android.Manifest
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.extensions.addStringToLastIfSatisfied
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.isChildSelected
import com.ralrivio.core.model.taxi.isValid
import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CurrentLocationTopBar(
    modifier: Modifier = Modifier,
    selectedLocation: AddressDomain,
    selectedLocationSource: CacheAddressSource,
    onClick: () -> Unit
) {
    // The permission state is only read here and never requested. It matters only when
    // getLocationText yields an empty string.
    val isLocationPermissionIsGranted =
        rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION).status.isGranted
    // Because ifBlank is used, a line2 made only of whitespace also falls back to the address
    // string.
    val addressLabel = selectedLocation.line2.ifBlank {
        selectedLocation.addressString.addStringToLastIfSatisfied(
            ", Singapore", ','
        )
    }
    // For example, an invalid address makes getLocationText return "". Without permission the user
    // then sees the add-location prompt, and with permission the current-location label.
    val locationText = getLocationText(
        selectedLocation,
        selectedLocationSource
    ).ifEmpty {
        if (!isLocationPermissionIsGranted) {
            stringResource(R.string.shopfront_home_add_location_label)
        } else {
            stringResource(R.string.shopfront_home_current_location_label)
        }
    }
    Column(
        modifier = modifier
            .padding(top = AppTheme.spacing.itemSpacing)
            .padding(
                top = AppTheme.spacing.contentPadding,
                bottom = AppTheme.spacing.contentPadding,
                start = AppTheme.spacing.contentPadding,
                end = AppTheme.spacing.endPadding
            )
    ) {
        // Taps anywhere on the icon, label or arrow area go to onClick.
        ConstraintLayout(modifier = Modifier.clickableNoRipple {
            onClick()
        }) {
            val (iconLeftLocation, iconRightArrow) = this.createRefs()
            Row(
                modifier =
                    Modifier
                        .constrainAs(iconLeftLocation, LocationTextConstraints),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier =
                        Modifier
                            .size(16.dp)
                            .testId(stringResource(R.string.test_id_logo_location)),
                    painter = painterResource(R.drawable.icn_current_location),
                    tint = Color.Black,
                    contentDescription =
                        stringResource(R.string.shopfront_leading_icon_top_bar),
                )
                Spacer(modifier = Modifier.width(AppTheme.spacing.itemSpacing))
                // The 24dp end padding leaves room for the arrow, which overlaps the row's end, so
                // an ellipsised label does not run beneath it.
                Text(
                    text = locationText,
                    modifier =
                        Modifier
                            .padding(end = 24.dp)
                            .testId(stringResource(R.string.test_id_lbl_current_location)),
                    color = Color.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.titleStyle,
                )
            }
            Icon(
                modifier =
                    Modifier
                        .size(16.dp)
                        .constrainAs(iconRightArrow) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // Linking the arrow's end to the row's end, not the parent's, keeps
                            // the arrow at the end of the label row, inside the row's padded end
                            // area.
                            end.linkTo(iconLeftLocation.end)
                        }
                        .testId(stringResource(R.string.test_id_drop_down_arrow)),
                painter = painterResource(R.drawable.icn_dropdown),
                tint = Color.Black,
                contentDescription =
                    stringResource(R.string.shopfront_trailing_icon_top_bar),
            )
        }
        // This Text sits outside the ConstraintLayout, so it needs its own click handler to reach
        // onClick. It is omitted when the computed label is empty.
        if (addressLabel.isNotEmpty()) {
            Text(
                text = addressLabel,
                modifier =
                    Modifier
                        .padding(start = 24.dp)
                        .clickableNoRipple { onClick() }
                        .testId(stringResource(R.string.test_id_lbl_current_address)),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.bodyStyle,
            )
        }
    }
}

// Label for the selected location: GPS source, favourite's custom name,
// selected child name or first address line; empty when the address is invalid.
@Composable
private fun getLocationText(
    selectedLocation: AddressDomain,
    source: CacheAddressSource = CacheAddressSource.GPS
): String {
    if (selectedLocation.isValid) {
        // A GPS source takes priority over any favourite custom name or child selection.
        if (source == CacheAddressSource.GPS) {
            return stringResource(R.string.current_location)
        }
        // A custom name is used only for saved favourites, meaning a non-empty favouriteId. The
        // isNullOrEmpty check in this condition ensures the non-null assertion below holds.
        if (selectedLocation.favouriteId.isNotEmpty() && !selectedLocation.customName.isNullOrEmpty()) {
            return selectedLocation.customName!!
        }
        // When a child is selected but its name is null, this returns "". The caller then falls
        // back to the permission-based label.
        return if (selectedLocation.isChildSelected) {
            selectedLocation.selectedChildName ?: ""
        } else {
            selectedLocation.line1
        }
    }
    return ""
}
