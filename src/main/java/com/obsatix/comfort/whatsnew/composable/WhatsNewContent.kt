/*
 * Renders a what's-new screen from one WhatsNew value: a header with its title, subtitle and
 * background image, a scrolling list of item cards, then a divider and a full-width call-to-action
 * button. The composable holds no state; every user action leaves through the three callbacks, so
 * the caller decides what closing, tapping an item or exploring does. The list takes the Column's
 * leftover height, which keeps the divider and button at the bottom while only the cards scroll.
 */
package com.obsatix.comfort.whatsnew.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNewItem
import com.ralrivio.core.compose.theme.CdgStrokeColor as cdgStrokeColor

/**
 * onItemClick receives the whole tapped WhatsNewItem, not just its key; the modifier parameter
 * applies only to the outer Column.
 */
@Composable
internal fun WhatsNewContent(
    whatsNew: WhatsNew,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onItemClick: (WhatsNewItem) -> Unit,
    onExploreNow: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = CdgZigColor.color17),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Emitted before the list, so the list, drawn later, paints over the header where the
        // offset below makes them overlap; onClose is passed straight through.
        WhatsNewHeader(
            title = whatsNew.title,
            subtitle = whatsNew.subtitle,
            imageUrl = whatsNew.backgroundImageUrl,
            onClose = onClose,
        )

        // Pulled up so the list overlaps the bottom of the header
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-30).dp)
                .weight(1f),
            contentPadding = PaddingValues(
                top = MaterialTheme.spacing.large,
                bottom = MaterialTheme.spacing.small
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        ) {
            // Keys come from item.key and must be unique across whatsNew.items, because LazyColumn
            // rejects duplicate keys; stable keys also let each card keep its state when the list
            // changes.
            items(
                items = whatsNew.items,
                key = { item -> item.key }
            ) { item ->
                WhatsNewItemCard(
                    title = item.title,
                    description = item.description,
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.small),
                    onClick = { onItemClick(item) },
                )
            }
        }

        // Separates the scrolling cards from the fixed button area below.
        HorizontalDivider(
            thickness = 1.dp,
            color = cdgStrokeColor
        )

        // Adds a small gap between the divider and the button.
        Spacer(Modifier.height(MaterialTheme.spacing.small))

        // Tapping calls onExploreNow directly, and the label is whatsNew.ctaButtonLabel; the
        // bottom padding adds to the horizontal padding to inset the button from the screen edges.
        filledButtonByType(
            onClick = onExploreNow,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.small)
                .padding(bottom = MaterialTheme.spacing.small),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
            Text(
                text = whatsNew.ctaButtonLabel,
                style = CdgZigTextStyle.subtitleLarge,
            )
        })
    }
}
