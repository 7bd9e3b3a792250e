/*
 * Renders a journey-creation form with an editable name field followed by pickup and dropoff
 * address fields. The caller owns all three strings and passes them back in on each recomposition.
 * The name field forwards edits through onJourneyNameChanged only when they fit maxNameLength. The
 * address fields are given only click callbacks and no value-change handler, so the caller updates
 * those addresses itself. Gaps between fields come from the theme's LocalSpacing.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing

/**
 * Holds no state of its own, so a field shows new text only after the caller passes updated
 * strings. The two icon parameters default to the pickup and dropoff drawables.
 */
@Composable
fun AddJourneyContent(
    modifier: Modifier = Modifier,
    journeyName: String,
    pickupAddress: String,
    dropoffAddress: String,
    maxNameLength: Int,
    nameFieldLabel: AnnotatedString,
    nameFieldPlaceholder: String,
    pickupFieldLabel: AnnotatedString,
    pickupFieldPlaceholder: String,
    dropoffFieldLabel: AnnotatedString,
    dropoffFieldPlaceholder: String,
    @DrawableRes pickupIconRes: Int = R.drawable.ic_pickup_location,
    @DrawableRes dropoffIconRes: Int = R.drawable.ic_dropoff_location,
    onJourneyNameChanged: (String) -> Unit,
    onPickupAddressClicked: () -> Unit,
    onDropoffAddressClicked: () -> Unit,
) {
    // The caller's modifier applies only to this container. Each child field starts from a fresh
    // Modifier.fillMaxWidth, so it fills the column's width.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        cdgZigTextFieldWithLabel(
            modifier = Modifier.fillMaxWidth(),
            value = journeyName,
            placeholder = nameFieldPlaceholder,
            label = nameFieldLabel,
            onValueChanged = { newText ->
                // Ignore edits that would exceed the max name length
                if(newText.length > maxNameLength){
                    // With maxNameLength 20, pasting 25 characters drops the whole edit rather
                    // than truncating it. onJourneyNameChanged is skipped, so the field keeps
                    // showing the previous journeyName.
                    return@cdgZigTextFieldWithLabel
                }
                onJourneyNameChanged(newText)
            },
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
        // Enabled and non-outlined. A null contentDescription makes accessibility services skip
        // the icon, and Color.Unspecified keeps the drawable's own colours.
        cdgZigTextFieldWithLabel(
            modifier = Modifier.fillMaxWidth(),
            value = pickupAddress,
            placeholder = pickupFieldPlaceholder,
            label = pickupFieldLabel,
            enabled = true,
            isOutLineType = false,
            leadingIcon = {
                Icon(
                    painter = painterResource(id = pickupIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = LocalSpacing.current.large)
                        .size(16.dp),
                    tint = Color.Unspecified
                )
            },
            onFieldClick = onPickupAddressClicked
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
        // Set up the same way as the pickup field, differing only in its value, labels, icon and
        // click callback.
        cdgZigTextFieldWithLabel(
            modifier = Modifier.fillMaxWidth(),
            value = dropoffAddress,
            placeholder = dropoffFieldPlaceholder,
            label = dropoffFieldLabel,
            enabled = true,
            isOutLineType = false,
            leadingIcon = {
                Icon(
                    painter = painterResource(id = dropoffIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = LocalSpacing.current.large)
                        .size(16.dp),
                    tint = Color.Unspecified
                )
            },
            onFieldClick = onDropoffAddressClicked
        )
    }
}
