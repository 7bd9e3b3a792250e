/*
 * Shows the airport-ride shortcut as a design-system icon chip, with the icon and its tag from a
 * shopfront data item and the texts and click handler from the caller.
 */
package com.obsatix.comfort.shopfront.home.compose.chipview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigIconChip
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

@Composable
fun AirportRideChipView(
    modifier: Modifier, item: ShopFrontUIDataItem,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    // If item.icon is empty, the literal "icon" is passed instead, and the airport-ride drawable
    // is given as the placeholder.
    CdgZigIconChip(
        modifier = modifier,
        imageUrl = item.icon.ifEmpty { "icon" },
        imageTag = item.iconDescription,
        title = title,
        bodyText = subtitle,
        placeholder = painterResource(R.drawable.cdg_ic_cta_airport_ride),
        onClick = onClick
    )
}
