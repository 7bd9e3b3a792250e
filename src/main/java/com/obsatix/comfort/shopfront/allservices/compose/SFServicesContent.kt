/*
 * Builds the full-screen list of services, grouped under optional headings. SFServicesContent
 * stacks a header bar with a back button, a divider and a lazy list, then hands the list's scope
 * to buildServiceGroups. That helper adds a title row and then one tile row per service for each
 * group. Taps on the back button and on tiles go only to the callbacks the caller passes in.
 */
package com.obsatix.comfort.shopfront.allservices.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.cms.configuration.domain.contentful.ServiceGroup

/**
 * The default title is read from resources during composition, and callers may pass their own.
 */
@Composable
fun SFServicesContent(
    title: String = stringResource(id = R.string.all_services_title),
    serviceGroups: List<ServiceGroup>,
    onBackClick: () -> Unit,
    onServiceClick: (CdgZigUIServiceTile) -> Unit,
) {

    // The background comes before safeDrawingPadding, so the colour also fills the area behind the
    // system bars while the content stays inside the insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CdgZigColor.color17)
            .safeDrawingPadding(),
    ) {
        // Header
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            colors = CdgZigPageHeaderColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color10
            ),
            showBackButton = true,
            onBackClick = onBackClick
        )

        // A divider line across the whole screen.
        HorizontalDivider(
            thickness = 1.dp,
            color = CdgZigColor.color13
        )

        // Inside the Column, fillMaxSize gives the list whatever height the header and divider
        // leave over. The 16dp padding scrolls with the content.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                vertical = 16.dp,
            ),
            reverseLayout = false

        ) {
            // The LazyColumn receiver is passed on as the scope, so the helper can add items to
            // this list.
            buildServiceGroups(
                this,
                serviceGroups,
                onServiceClick
            )
        }
    }
}

/**
 * Compose requires every key in one lazy list to be unique, so group titles must differ and
 * service keys must be unique across all groups.
 */
private fun buildServiceGroups(
    lazyListScope: LazyListScope,
    serviceGroups: List<ServiceGroup>,
    onServiceClick: (CdgZigUIServiceTile) -> Unit
) {
    // Groups without services are skipped entirely.
    serviceGroups.filter {
        // A group with no services adds neither a heading nor any rows.
        it.services.isNotEmpty()
    }.forEach {
        // A title such as "" or "  " gives no heading, but that group's services are still listed.
        it.serviceTitle.takeIf(String::isNotBlank)?.let { title ->
            lazyListScope.item(key = "header_" + it.serviceTitle){

                Text(
                    text = it.serviceTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.getSpacing().horizontal)
                        .padding(bottom = 8.dp),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.titleLarge
                )
            }
        }
        // Keying rows by the service's key keeps each row's state and the scroll position attached
        // to the same service when the groups change.
        lazyListScope.items(
            it.services,
            key = {item ->
                item.key
            }
        ) { uiServiceTile ->
            ServiceItem(uiServiceTile) { onServiceClick(uiServiceTile) }
        }
    }
}
