/*
 * Shows a full-screen list of routes under a page header that has a back button.
 * ServiceListingScreen stacks the header over a LazyColumn. The list's first row is the content
 * returned by ListingSingletons.titleAndSubtitle(), followed by one ServiceListingItem per route.
 * Tapping a row sends that route's routeId up through onShuttleServiceItemClick, and the back
 * button calls onBackToShopfront. The only state kept here is the list's scroll position.
 */
package com.ralrivio.zig_around_ui.screens.servicelisting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect as customClickable
import com.ralrivio.zig_around_data.model.RouteDetails

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.zig_around_ui.R.drawable as DrawableIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.cdg_comfortconnect.R.string as StringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
//screen
@Composable
fun ServiceListingScreen(
    title : String = stringResource(StringIds.serviceListingTitle),
    routes : List<RouteDetails>? = null,
    onShuttleServiceItemClick : (Long) -> Unit,
    onBackToShopfront : () -> Unit

) {
    Surface(
        color = ColorPalette.surface(),
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CdgZigPageHeader(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                colors = CdgZigPageHeaderColors.default,
                showBackButton = true,
                onBackClick = onBackToShopfront
            )

            // rememberLazyListState keeps the scroll position across recompositions of this
            // screen.
            val lazyColState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = lazyColState

            ) {
                // The fixed key keeps this header row's identity stable, and the row is added
                // whether routes is null, empty or filled.
                item(key = "title_and_subtitle", content = ListingSingletons.titleAndSubtitle())

                // With null routes, only the title row is shown, which looks the same as an empty
                // list.
                if(routes != null)
                    // Each row is keyed by routeId, so routes must have distinct ids, because
                    // LazyColumn rejects a key that is used twice.
                    items(
                        items = routes,
                        key =  {
                            it.routeId
                        }) { route ->

                        ServiceListingItem(
                            item = route,
                            onItemClick = onShuttleServiceItemClick
                        )
                    }


            }
        }
    }
}


/**
 * Draws one tappable route row: a fixed icon followed by the route name.
 */
@Composable
private fun ServiceListingItem(
    item: RouteDetails,
    onItemClick: (Long) -> Unit
) {
    val spacing = SpacingTokens.spacing
    // Modifier order matters here. Because clickable comes before padding, the padded margin is
    // tappable too. Because background comes after padding, it fills only the inner area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .customClickable {
                // Reports the id of the route this row was built for, not its position in the
                // list.
                onItemClick.invoke(item.routeId)
            }
            .padding(
                horizontal = spacing.horizontalPadding,
                vertical = spacing.verticalPadding,
            )
            .background(ColorPalette.surface()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon is fixed at 49 by 49 dp. ContentScale.Fit scales the drawable to fit inside
        // that box without cropping.
        Image(
            painter = painterResource(DrawableIds.serviceIcon),
            contentDescription = stringResource(StringIds.serviceIconDescription),
            modifier = Modifier.size(width = 49.dp, height = 49.dp),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Fit,
        )
        // softWrap is false, so the text breaks only at explicit line breaks. A long name without
        // them stays on one line and is cut with an ellipsis, even though maxLines allows 2.
        Text(
            modifier = Modifier
                .padding(start = spacing.horizontalPadding)
                .align (Alignment.CenterVertically)
            ,
            color = ColorPalette.onSurface(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            text = item.name,
            style = TypographyTokens.bodyLarge()
        )
    }
}
