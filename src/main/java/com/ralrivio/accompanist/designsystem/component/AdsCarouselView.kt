/*
 * Shows a snapping horizontal carousel of ad cards with a row of indicator dots under it, and
 * reports impressions and clicks through caller callbacks. AdsCarouselView hands each list entry
 * to AdsItemView, passing the carousel's first visible index as the position string rather than
 * the entry's own index. Two file-level values shared by every call decide when onItemShown fires:
 * a flag that allows one report at a time and a list of positions already reported. The flag is
 * set again at the end of an AdsCarouselView composition whenever the carousel is scrolled away
 * from its first slot.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect as customClickable
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.R.string as StringResources
import coil.compose.rememberImagePainter

/**
 * Allows one onItemShown report; AdsItemView clears it after reporting and AdsCarouselView sets it
 * again when the first visible index is not zero. Being file-level, it is shared by every carousel
 * on screen.
 */
private var needCallOnItemVisible = true
/**
 * Position strings already reported. Nothing in this file clears it, so each position string is
 * reported through onItemShown at most once while the process lives, across all carousels.
 */
private val listOfViewedAds = mutableListOf<String>()

/**
 * Lays out the carousel, the indicator dots and a bottom spacer, then updates the shared flag. The
 * caller owns stateLazyList, and that state is read for both the snapping and the dot highlight.
 */
@Composable
fun AdsCarouselView(
    list: List<AdsCarouselUIData>,
    onItemVisible: ((item: AdsCarouselUIData, position: String) -> Unit)? = null,
    onItemShown: ((item: AdsCarouselUIData, position: String) -> Unit)? = null,
    onItemClick: ((item: AdsCarouselUIData) -> Unit) = {},
    stateLazyList: LazyListState,
) {
    val spacing = LocalSpacing.current
    // True only while the first visible index is 0. derivedStateOf makes readers recompose only
    // when this boolean flips, not on every index change.
    val currentState = remember {
        derivedStateOf {
            val firstIndex = stateLazyList.firstVisibleItemIndex
            firstIndex == 0
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {

        LazyRow(
            modifier = Modifier,
            state = stateLazyList,
            flingBehavior = rememberSnapFlingBehavior(stateLazyList),
        ) {
            // Items are keyed by position only, so reordering the list reuses compositions by
            // index.
            items(list.size) { index ->
                val item = list[index]
                // This is the carousel's first visible index, not this item's index. For example,
                // while items 0 and 1 are both partly on screen, both are composed with position
                // "0".
                val containerIndex by remember { derivedStateOf { stateLazyList.firstVisibleItemIndex } }
                AdsItemView(
                    modifier = Modifier.fillParentMaxWidth(), position = containerIndex.toString(),
                    item = item, onItemVisible = { uiData, itemPosition -> onItemVisible?.invoke(uiData, itemPosition) },
                    onItemShown = { uiData, itemPosition -> onItemShown?.invoke(uiData, itemPosition) }, onItemClick = {onItemClick(item)}
                )
            }
        }
        Row(
            modifier = Modifier
                .testIdTag(stringResource(StringResources.adsIndicatorTag))
                .padding(top = spacing.medium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // One dot per entry. The dot matching the first visible index gets color02 and the
            // rest get color13. An empty list draws no dots.
            for (i in list.indices) {
                val color =
                    if (stateLazyList.firstVisibleItemIndex == i) CdgZigColor.color02 else CdgZigColor.color13
                Spacer(
                    Modifier
                        .padding(horizontal = 2.dp)
                        .size(spacing.small)
                        .background(color, CircleShape)
                )
            }
        }
        // Adds large spacing below the dots.
        Spacer(
            modifier = Modifier
                .height(spacing.large)
        )
    }
    // Reset value of need call on item visible
    if (!currentState.value) {
        // Runs after the children were composed in this pass. For example, once the carousel snaps
        // to index 2, the flag is true again, and the next AdsItemView composition with the unseen
        // position "2" reports it. Going back to index 0 does not set the flag.
        needCallOnItemVisible = true
    }
}

@Composable
fun AdsItemView(modifier: Modifier = Modifier, position: String, item: AdsCarouselUIData, onItemVisible: ((item: AdsCarouselUIData, position: String) -> Unit)? = null, onItemShown: ((item: AdsCarouselUIData, position: String) -> Unit)? = null, onItemClick: (() -> Unit) = {}) {

    // Both checks must pass: the flag limits reports to one per reset, and the list stops a
    // position from being reported twice.
    if (needCallOnItemVisible) {
        if (!listOfViewedAds.contains(position)) {
            onItemShown?.invoke(item,position)
            needCallOnItemVisible = false
            listOfViewedAds.add(position)
        }
    }

    val spacing = LocalSpacing.current

    // A click anywhere on the card calls onItemVisible with the item and its current position. The
    // button below has its own click handler.
    val semanticModifier = modifier.customClickable(onClick = {
        onItemVisible?.invoke(item, position)
    })

    ConstraintLayout(
        modifier = semanticModifier,
        content = {
            val (image, title, button, subTitle) = createRefs()
            val tagLineTextStyle = CdgZigTextStyle.titleSmall
            Text(
                text = item.title,
                modifier = Modifier.testIdTag(stringResource(StringResources.adsTitleTag))
                    .constrainAs(title) {
                        // The title sits at the top with a start margin only, stretched across the
                        // parent and cut to one line with an ellipsis.
                        top.linkTo(parent.top, margin = spacing.large)
                        linkTo(start = parent.start, end = parent.end, startMargin = spacing.large)
                        width = Dimension.fillToConstraints
                    },
                color = CdgZigColor.color10,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = tagLineTextStyle,
            )
            Image(
                painter = rememberImagePainter(item.icon),
                contentDescription = item.iconDescription,
                modifier = Modifier
                    .testIdTag(stringResource(StringResources.adsImageTag))
                    .constrainAs(image) {
                        top.linkTo(title.bottom, margin = spacing.large)
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = spacing.large,
                            endMargin = spacing.large
                        )
                        width = Dimension.fillToConstraints
                        // Height follows width at 1.2 to 1. For example, a 300 dp wide image is
                        // 250 dp tall, and Crop fills that box.
                        height = Dimension.ratio("1.2:1")
                    }
                    .padding(horizontal = spacing.medium),
                contentScale = ContentScale.Crop,
            )
            Text(
                text = item.subtitle,
                modifier = Modifier.testIdTag(stringResource(StringResources.adsSubtitleTag))
                    .constrainAs(subTitle) {
                        width = Dimension.fillToConstraints
                        top.linkTo(image.bottom, margin = spacing.large)
                        // The subtitle and the button are linked to each other's edges, so the
                        // subtitle takes the width left between the image's start and the button.
                        linkTo(start = image.start, end = button.start, endMargin = spacing.large)
                    },
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium,
            )
            Text(
                text = item.ctaLabel ?: stringResource(StringResources.adsDefaultButtonText),
                modifier = Modifier
                    .testIdTag(stringResource(StringResources.adsButtonTag))
                    .constrainAs(button) {
                        // The button lines up with the subtitle's top and fills the space from the
                        // subtitle's end to the image's end. It shows ctaLabel or the default
                        // text.
                        top.linkTo(subTitle.top)
                        linkTo(start = subTitle.end, end = image.end, startMargin = spacing.large)
                    }
                    .clip(RoundedCornerShape(spacing.small))
                    .border(1.dp, CdgZigColor.color02, RoundedCornerShape(spacing.small))
                    .customClickable(onClick = onItemClick)
                    .padding(spacing.large, spacing.medium),
                color = CdgZigColor.color02,
                style = CdgZigTextStyle.labelLargeBold.copy(fontWeight = FontWeight.Bold),

                )
            val tagLine = createRef()
            Text(
                text = item.description,
                modifier = Modifier.testIdTag(stringResource(StringResources.adsTagLineTag))
                    .constrainAs(tagLine) {
                        // The description sits right under the subtitle and matches its width, so
                        // it stays clear of the button column.
                        width = Dimension.fillToConstraints
                        top.linkTo(subTitle.bottom)
                        linkTo(start = subTitle.start, end = subTitle.end)
                    },
                color = CdgZigColor.color02,
                style = CdgZigTextStyle.captionMedium

            )
        }
    )
}
