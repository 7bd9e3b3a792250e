/*
 * Draws a CMS-driven prompt panel with rounded top corners. It is a scrollable column holding a
 * close button, a title row with an optional "New" badge, an optional header image, a list of item
 * rows, a description and a full-width call-to-action button. PromptPanelContent builds the layout
 * and calls the private helpers for the close button, item rows and badge. PromptPanelLoading is a
 * separate fixed-height spinner placeholder. Close and CTA taps go straight to the caller's
 * lambdas, and links in a markdown description open through the platform URI handler.
 */
package com.obsatix.comfort.shopfront.promptpanel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.core.compose.MarkdownText

/**
 * The flags only change layout, not data. imageFirst swaps the order of image and title.
 * isPlainText moves the description above the items and turns off the markdown check. showBadge
 * can hide the badge even for new items.
 */
@Composable
fun PromptPanelContent(
    data: ShopFrontUIGroupItem, ctaLabel: String, imageFirst: Boolean = false,
    isPlainText: Boolean = false, showBadge: Boolean = true, textAlign: TextAlign = TextAlign.Center,
    onCta: () -> Unit, onDismiss: () -> Unit,
) {
    val spacing = localSpacing.current
    val uriHandler = LocalUriHandler.current
    // True when the description contains a markdown link such as [label](url)
    val isMarkdown = remember(data.description) {
        Regex("""\[.+?]\(.+?\)""").containsMatchIn(data.description)
    }
    // Only TextAlign.Center centers the title and the inner column's children; any other value,
    // End included, falls back to Start alignment and arrangement.
    val alignment = if (textAlign == TextAlign.Center) Alignment.CenterHorizontally else Alignment.Start
    val arrangement = if (textAlign == TextAlign.Center) Arrangement.Center else Arrangement.Start

    // Kept as a lambda so the same block can be placed before or after the title. With an empty
    // imageUrl it emits nothing, not even its trailing spacer.
    val headerImage: @Composable () -> Unit = {
        if (data.imageUrl.isNotEmpty()) {
            // The image is fixed at 150dp high; FillHeight scales it to that height, so the sides
            // may be cropped or left empty.
            AsyncImage(
                model = data.imageUrl, contentDescription = data.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.height(spacing.small))
        }
    }

    val titleRow: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = arrangement,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = data.title, color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall, textAlign = textAlign
            )
            // The badge needs both the caller's showBadge and the item's own isNew flag.
            if (showBadge && data.isNew) {
                Spacer(modifier = Modifier.width(spacing.extraSmall))
                PromptPanelNewBadge()
            }
        }
    }

    // Modifier order matters here. The background comes before padding, so the colour fills the
    // padded area. The scroll comes after padding, so content scrolls inside the inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                CdgZigColor.color17,
                RoundedCornerShape(
                    spacing.medium,
                    spacing.medium,
                    0.dp,
                    0.dp
                )
            )
            .padding(spacing.medium)
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A full-width Box on its own row lets TopEnd push the close button to the right edge,
        // above the rest of the content.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            CloseButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(1f),
                onClick = onDismiss
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment,
            modifier = Modifier.wrapContentWidth()
        ) {
            Spacer(modifier = Modifier.height(spacing.small))
            if (imageFirst) {
                headerImage();
                titleRow()
            } else {
                // The 42dp horizontal inset is applied to the title only when it comes before the
                // image.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(horizontal = 42.dp)
                ) { titleRow() }
                Spacer(modifier = Modifier.height(spacing.small))
                headerImage()
            }
            // In plain-text mode the description sits above the items with no emptiness check. The
            // markdown and text branches below are skipped entirely.
            if (isPlainText) {
                Text(
                    text = data.description, color = CdgZigColor.color16,
                    style = CdgZigTextStyle.labelLarge, textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = spacing.small)
                )
            }
            // Each row adds its own large top spacer, so an empty list adds no height here.
            data.items.forEach { item ->
                PromptPanelItemRow(item = item)
            }
            Spacer(modifier = Modifier.height(spacing.large))
            if (!isPlainText) {
                // There is no else branch, so an empty description renders nothing between the
                // large spacer and the button.
                when {
                    // A markdown description gets a 1dp divider, centered medium text and live
                    // links. The link label is ignored and only the URL is passed to openUri.
                    data.description.isNotEmpty() && isMarkdown -> {
                        Spacer(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(CdgZigColor.color13)
                        )
                        Spacer(modifier = Modifier.height(spacing.large))
                        MarkdownText(
                            rawText = data.description,
                            style = CdgZigTextStyle.labelMedium.copy(textAlign = TextAlign.Center),
                            onLinkClick = { _, url -> uriHandler.openUri(url) }
                        )
                        Spacer(modifier = Modifier.height(spacing.smallMedium))
                    }

                    // Descriptions without a markdown link are shown as start-aligned plain text,
                    // padded by spacers above and below.
                    data.description.isNotEmpty() && !isMarkdown -> {
                        Spacer(modifier = Modifier.height(spacing.small))
                        Text(
                            text = data.description, color = CdgZigColor.color16,
                            style = CdgZigTextStyle.labelLarge, textAlign = TextAlign.Start,
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(spacing.large))
                    }
                }
            }
            // The label colour is the same colour token the panel uses for its background.
            filledButtonByType(
                onClick = onCta, buttonType = ButtonTypes.LIGHT_BLUE,
                modifier = Modifier.fillMaxWidth(),
                text = {
                Text(
                    text = ctaLabel, style = CdgZigTextStyle.bodyLarge,
                    fontWeight = FontWeight.Bold, color = CdgZigColor.color17
                )
            })
            Spacer(modifier = Modifier.height(spacing.small))
        }
    }
}

@Composable
private fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val spacing = localSpacing.current
    // Remembered so the same interaction source survives recomposition and ripple state is not
    // reset.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .width(36.dp)
            .height(36.dp)
            .background(CdgZigColor.color24, RoundedCornerShape(50))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .padding(spacing.small),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close_16),
            contentDescription = stringResource(R.string.close_content_description),
            tint = CdgZigColor.color27
        )
    }
}

@Composable
private fun PromptPanelItemRow(item: ShopFrontUIDataItem) {
    val spacing = localSpacing.current
    Spacer(modifier = Modifier.height(spacing.large))
    Row(
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Image(
            painter = rememberAsyncImagePainter(item.imageUrl), contentDescription = item.title,
            modifier = Modifier.size(28.dp)
        )
        Spacer(modifier = Modifier.width(spacing.medium))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.title, style = CdgZigTextStyle.titleSmall,
                color = CdgZigColor.color10
            )
            if (item.subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                Text(
                    text = item.subtitle, style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color15
                )
            }
        }
    }
}

@Composable
fun PromptPanelLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        contentAlignment = Alignment.Center
    ) { CircularProgressIndicator(color = CdgZigColor.color02) }
}

@Composable
private fun PromptPanelNewBadge() {
    Box(
        modifier = Modifier
            .background(CdgZigColor.color20, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "New",
            color = CdgZigColor.color17,
            style = CdgZigTextStyle.labelMedium,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            minLines = 1
        )
    }
}
