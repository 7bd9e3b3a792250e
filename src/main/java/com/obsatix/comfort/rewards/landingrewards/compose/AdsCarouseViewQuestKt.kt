/*
 * Renders a horizontally snapping carousel of ad cards, with a row of page dots below it, and
 * reports card positions through callbacks. AdsCarousel owns the LazyListState and passes it, the
 * list and the callbacks to buildItems. buildItems then has AdsItemsBuilder compose one
 * AdsItemView per entry. Each card lays out its title, image, description, challenge button and
 * subtitle with the Constrain* classes. Position reporting depends on two file-level variables
 * that every carousel shares: canNotify allows one report at a time, and shownPositions records
 * the position strings already reported.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.obsatix.comfort.R
import androidx.compose.foundation.clickable
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing as LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTag

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@Composable
fun AdsCarousel(
    list: List<AdsCarouselUIData>,
    notifySelected: ((AdsCarouselUIData, String) -> Unit)? = null,
    notifyDeselected: ((AdsCarouselUIData, String) -> Unit)? = null,
    notifyItemTap: (AdsCarouselUIData) -> Unit = { },
) {
    val stateLazyList = rememberLazyListState()


    val spacing = LocalSpacing.current

    // The derived value changes only when the first visible index moves onto or off 0, not on
    // every scroll step.
    val firsItemisVisible by remember {
        derivedStateOf {
            stateLazyList.firstVisibleItemIndex == 0
        }
    }

    Column {
        // Each card fills the row's width, so the snap fling settles with one card per page.
        LazyRow(
            modifier = Modifier,
            state = stateLazyList,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = stateLazyList),
        ) {
            buildItems(
                this,
                list,
                notifySelected,
                notifyDeselected,
                stateLazyList,
                notifyItemTap = notifyItemTap
            )
        }
        Row(
            modifier = Modifier
                .withTag("")
                .padding(top = spacing.verticalPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Page indicator: one dot per item, highlighted for the first visible one
            repeat(list.size) { index ->
                val color = if(stateLazyList.firstVisibleItemIndex == index)
                    ColorPalette.accent
                else
                    ColorPalette.inactive
                // Each dot is the size of the cornerRadius token, with 2 dp on each side. For
                // example, with three ads and the second one first visible, dot 1 is accent and
                // dots 0 and 2 stay inactive. An empty list draws no dots.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(spacing.cornerRadius)
                        .background(
                            color = color,
                            shape = CircleShape
                        )
                )
            }
        }
        Box(modifier = Modifier.height(spacing.margin))
    }

    // The indicator reads firstVisibleItemIndex in this body, so scrolling recomposes it. Once
    // index 0 is no longer first, this sets canNotify back to true so that a card can report a new
    // position.
    if (!firsItemisVisible) {
        canNotify = true
    }
}


/**
 * Builds a new AdsItemsBuilder each time the LazyRow content runs. Because it registers exactly
 * list.size items, renderItem's list[index] always gets an index from 0 until list.size.
 */
@Suppress("MaxLineLength")
private fun buildItems(
    lazyRow: LazyListScope,
    list: List<AdsCarouselUIData>,
    notifySelected: ((AdsCarouselUIData, String) -> Unit)?,
    notifyDeselected: ((AdsCarouselUIData, String) -> Unit)?,
    stateLazyList: LazyListState,
    notifyItemTap: (AdsCarouselUIData) -> Unit,
) {
    val itemsBuilder = AdsItemsBuilder(list, notifySelected, notifyDeselected, stateLazyList, notifyItemTap)
    lazyRow.items(list.size) { index ->
        itemsBuilder.renderItem(this, index)
    }
}

/**
 * Shared by every AdsItemView in the process, not kept per carousel. The first report sets it to
 * false, and it stays false until AdsCarousel sets it back to true.
 */
private var canNotify = true
/**
 * Holds the position strings already reported. Nothing in this file removes entries, so each
 * string is reported at most once for the life of the process.
 */
private val shownPositions = ArrayList<String>()

/**
 * position is the first visible index supplied by AdsItemsBuilder, not this card's own index in
 * the list.
 */
@Composable
fun AdsItemView(
    modifier: Modifier = Modifier,
    position: String,
    item: AdsCarouselUIData,
    notifySelected: ((AdsCarouselUIData, String) -> Unit)? = null,
    notifyDeselected: ((AdsCarouselUIData, String) -> Unit)? = null,
    notifyItemTap: () -> Unit = { },
) {
    // Reports each position only once while notifications are allowed
    if (canNotify) {
        // Trace: at start, the first card to compose finds "0" missing, invokes
        // notifyDeselected(item, "0") and blocks the other cards. After canNotify is set back to
        // true at index 1, the next card composing with "1" reports it. Returning to index 0
        // reports nothing, because "0" is already recorded.
        if (!shownPositions.contains(position)) {
            notifyDeselected?.invoke(item, position)
            canNotify = false
            shownPositions.add(position)
        }
    }

    val spacingTokens = LocalSpacing.current
    // Every tap anywhere on the card invokes notifySelected with this card's position string.
    val adsModifier =
        modifier.clickable(
            onClick = {
                notifySelected?.invoke(item, position)
            },
        )

    ConstraintLayout(
        modifier = adsModifier,
    ) {
        // The title is placed with ConstrainImageLayout and the image card with
        // ConstrainTitleLayout. The description text takes buttonLayout, and the challenge button
        // takes borderLayout.
        val (imageLayout, titleLayout, borderLayout, buttonLayout) = createRefs()
        Text(
            text = item.title,
            modifier =
            Modifier.constrainAs(titleLayout, ConstrainImageLayout(spacingTokens)),
            color = ColorPalette.titleText,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.title,
        )
        Card(
            modifier = Modifier
                .constrainAs(imageLayout, ConstrainTitleLayout(titleLayout, spacingTokens))
                .padding(horizontal = spacingTokens.margin),
            shape = RoundedCornerShape(12.dp),
            elevation = 0.dp,
        ) {
            ImageContent(item).renderImage()
        }
        Text(
            text = item.description,
            modifier =
            Modifier.constrainAs(buttonLayout, ConstrainButtonLayout(imageLayout, spacingTokens, borderLayout)),
            color = ColorPalette.bodyText,
            style = TypographyTokens.body,
        )
        // clip and border come before clickable, so the ripple stays inside the rounded outline.
        // padding comes last, so the area that is bordered and tappable includes the padding.
        Text(
            text = stringResource(R.string.title_button_challenge),
            modifier =
            Modifier
                .constrainAs(borderLayout, ConstrainBorderLayout(buttonLayout, imageLayout, spacingTokens))
                .clip(RoundedCornerShape(spacingTokens.cornerRadius))
                .border(
                    width = 1.dp,
                    color = ColorPalette.primary,
                    shape = RoundedCornerShape(spacingTokens.cornerRadius),
                )
                .clickable(onClick = notifyItemTap)
                .padding(
                    horizontal = spacingTokens.horizontalPadding,
                    vertical = spacingTokens.verticalPadding,
                ),
            color = ColorPalette.primary,
            style = TypographyTokens.button.copy(fontWeight = FontWeight.Bold),
        )
        val textLayout = createRef()
        Text(
            text = item.subtitle,
            modifier =
            Modifier.constrainAs(textLayout, ConstrainTextLayout(buttonLayout)),
            color = ColorPalette.accent,
            style = TypographyTokens.caption,
        )
    }
}
