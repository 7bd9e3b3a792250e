/*
 * Renders a titled, horizontally scrolling row of restaurant or deal cards. Each card stacks an
 * image with an optional promo badge, the name and description, a distance and prep-time line, and
 * a shipping-fee and cuisines line. An integer card type is matched against the enum ordinals of
 * CdgZigRestaurantCardTypes to set each card's width and image height. Impression reporting is
 * shared across every row through the two file-level collections below. The row re-arms its
 * title's flag while its first item is off screen, and a card reports and disarms during its own
 * composition. Test tags come from the tile's own id set, else from type-based string resources.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect as cdgClickable
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestId

import com.ralrivio.cdg_comfortconnect.R

// Impression reporting is re-armed once the row's first card has scrolled out of view. Each row,
// named by its title, has its own flag; a row missing here is pending.
private val trackingPending = HashMap<String?, Boolean>()
/**
 * Holds the trackingId strings already reported, each with its row's title, which the row sets
 * from each card's index, not from tile ids. It is file-level, so it outlives the rows. Nothing
 * here ever clears it, so a given index string reports at most once per row title per process.
 */
private val trackedTileIds = ArrayList<Pair<String?, String?>>()

/**
 * Shows the header and the cards only when restaurantCards is non-empty, but always updates the
 * row's impression flag. Card clicks go to onItemClick, and each reported impression goes to
 * onItemPositionClick with the card's index string.
 */
@Composable
fun CdgZigRestaurantCardsRow(
    modifier: Modifier = Modifier,
    groupTitle: String,
    subtitle: String?,
    sectionIndex: Int,
    restaurantCards: ArrayList<CdgZigUIRestaurantTileData>,
    itemCount: Int = restaurantCards.size,
    imgPlaceHolder: Painter? = null,
    imgError: Painter? = null,
    leftLabel: String? = null,
    rightLabel: String? = null,
    itemsExtendCallback: () -> Unit,
    onItemClick: (CdgZigUIRestaurantTileData) -> Unit,
    onItemPositionClick: ((CdgZigUIRestaurantTileData, String) -> Unit)? = null
) {
    // Remembered, so the scroll position survives recomposition; the derived flag below and the
    // impression re-arming both read it.
    val listState = rememberLazyListState()
    // Read directly, so the row recomposes on every index change. Each card gets its own index
    // as trackingId. For example, the card at item 3 receives "3".
    val firstVisibleIndex = listState.firstVisibleItemIndex

    // derivedStateOf makes readers recompose only when the boolean flips. Scrolling from index 2
    // to 3 leaves it false, so nothing here changes.
    val firstItemVisible by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0
        }
    }

    // With an empty list neither the header nor the LazyRow is emitted, so no card can report an
    // impression.
    if (restaurantCards.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The arrow is hidden; the right label is the header's action text, and tapping it
            // calls itemsExtendCallback.
            CdgZigRowHeader(
                modifier = Modifier.fillMaxWidth().padding(
                    start = MaterialTheme.spacing.medium,
                    top = 0.dp,
                    end = MaterialTheme.spacing.small,
                    bottom = MaterialTheme.spacing.medium,
                ),
                title = groupTitle,
                // The label under the title: the subtitle, else the left label.
                subtitle = subtitle ?: leftLabel,
                showArrow = false,
                actionText = rightLabel,
                onActionClick = itemsExtendCallback,
            )
            // Content padding insets only the first and last cards by the medium spacing, while
            // spacedBy puts the large spacing between neighbours.
            LazyRow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = MaterialTheme.spacing.medium,
                    top = 0.dp,
                    end = MaterialTheme.spacing.medium,
                    bottom = 0.dp,
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
            ) {
                // Indexes 0 until itemCount are read from restaurantCards, so itemCount must not
                // exceed its size. Ids serve as LazyRow keys, which Compose requires to be unique
                // within the row.
                items(
                    count = itemCount,
                    key = { restaurantCards[it].id },
                ) { index ->
                    val restaurantTile = restaurantCards[index]
                    // sectionIndex becomes cardTypes, which picks width and image height. The
                    // impression label is the card's position, so with onItemPositionClick null an
                    // impression is still recorded and the flag cleared, only not reported.
                    CdgZigUIRestaurantCard(
                        restaurantTile = restaurantTile,
                        cardTypes = sectionIndex,
                        fixedWidth = true,
                        imgPlaceHolder = imgPlaceHolder,
                        imgError = imgError,
                        onClick = {
                            onItemClick.invoke(it)
                        },
                        trackImpression = true,
                        trackingId = index.toString(),
                        trackingGroup = groupTitle,
                        onImpressionTracked = { item, positionLabel ->
                            onItemPositionClick?.invoke(item, positionLabel)
                        },
                    )
                }
            }
        }
    }

    // Runs on every composition, even when the list is empty. Scrolling item 0 out of view re-arms
    // reporting for whichever of this row's cards composes next.
    if (!firstItemVisible) trackingPending[groupTitle] = true
}

/**
 * Renders one card whose whole area is clickable. If trackImpression is set, it may report an
 * impression during composition, sharing the file-level flag and list with every other card of the
 * same trackingGroup.
 */
@Composable
fun CdgZigUIRestaurantCard(
    restaurantTile: CdgZigUIRestaurantTileData,
    cardTypes: Int,
    fixedWidth: Boolean = true,
    imgPlaceHolder: Painter? = null,
    imgError: Painter? = null,
    onClick: (CdgZigUIRestaurantTileData) -> Unit,
    trackImpression: Boolean = false,
    trackingId: String? = null,
    onImpressionTracked: ((item: CdgZigUIRestaurantTileData, positionLabel: String) -> Unit)? = null,
    trackingGroup: String? = null,
) {
    // Impressions fire during composition, not on a visibility callback. While trackingGroup's
    // flag is pending, only the first of its cards to compose reports; it clears the flag, so its
    // siblings skip. A null trackingId still clears the flag but reports nothing.
    if (trackImpression && trackingPending[trackingGroup] != false && trackedTileIds.contains(trackingGroup to trackingId).not()) {
        // The position label handed to the callback is trackingId itself, for example "4" for the
        // fifth card of a row.
        trackingId?.let { onImpressionTracked?.invoke(restaurantTile, it) }
        // Cleared before any sibling composes. For example, in row "Nearby" card 0 reports "0" and
        // cards 1 to 3 then skip until scrolling item 0 away re-arms the flag.
        trackingPending[trackingGroup] = false
        // Recording the pair stops this card from reporting again when it re-enters view.
        // Scrolling back to item 0 therefore reports nothing new for "0".
        trackingId?.let { trackedTileIds.add(trackingGroup to it) }
    }
    // The width is a share of the configured screen width, so cards keep their size however many
    // fit. For example, a type with percent 50 on a 360dp screen gives 180dp.
    val maxWidth = if (fixedWidth) {
        val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp
        cardWidth(cardTypes, screenWidth)
    } else {
        0.dp
    }

    // Height wraps the content, and the click passes the tile itself, not an index.
    val modifier = Modifier.width(maxWidth).wrapContentHeight().cdgClickable(onClick = { onClick(restaurantTile) })
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Called in this order, so the Column stacks image, name, distance line, and fee line from
        // top to bottom.
        RestaurantPictureAndBadgesItems(restaurantTile, cardTypes, imgPlaceHolder, imgError)
        RestaurantNameAndDescriptionItems(restaurantTile)
        DistanceAndPrepTimeItems(restaurantTile)
        ShippingFeeAndCuisinesItems(restaurantTile)
    }
}

@Composable
private fun DistanceAndPrepTimeItems(restaurantTile: CdgZigUIRestaurantTileData) {
    // Each of the four parts appears only when its value is non-null and non-blank, so a tile with
    // none of them leaves an empty row that keeps only its top padding.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(
            start = 0.dp,
            top = MaterialTheme.spacing.extraSmall,
            end = 0.dp,
            bottom = 0.dp
        ),
    ) {
        // The icon's content description is the distance text itself, so screen readers hear the
        // value twice with the Text beside it.
        restaurantTile.distance?.let {
            if (it.isNotBlank()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_distance),
                    contentDescription = restaurantTile.distance,
                    tint = CdgZigColor.color10
                )
                Text(
                    text = it,
                    color = CdgZigColor.color02,
                    style = CdgZigTextStyle.captionMedium,
                    modifier = Modifier.withTestId(
                        restaurantTile.getTestIdSet().distanceTestId
                            ?: stringResource(R.string.restaurants_distance_test_id)
                    ).padding(
                        start = MaterialTheme.spacing.extraSmall,
                        end = MaterialTheme.spacing.small,
                        top = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            }
        }
        // Uses the same icon and text pattern as distance, but with no end padding after the text.
        restaurantTile.prepTime?.let {
            if (it.isNotBlank()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_prep_time),
                    contentDescription = restaurantTile.prepTime,
                    tint = CdgZigColor.color10
                )
                Text(
                    text = it,
                    color = CdgZigColor.color02,
                    style = CdgZigTextStyle.captionMedium,
                    modifier = Modifier.withTestId(
                        restaurantTile.getTestIdSet().prepTimeTestId
                            ?: stringResource(R.string.restaurants_prep_time_test_id)
                    ).padding(
                        start = MaterialTheme.spacing.extraSmall,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            }
        }
        // Deal distance has no icon and uses a bold label style. Its tag comes from
        // distanceTestId, with the deals resource used only when that field is null.
        restaurantTile.dealsDistance?.let {
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.labelSmallBold,
                    modifier = Modifier.withTestId(
                        restaurantTile.getTestIdSet().distanceTestId
                            ?: stringResource(R.string.deals_distance_test_id)
                    ).padding(
                        start = 0.dp,
                        end = MaterialTheme.spacing.extraSmall,
                        top = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            }
        }
        // The copy forces no decoration on the caption style for the deal prep time.
        restaurantTile.dealsPrepTime?.let {
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    color = CdgZigColor.color02,
                    style = CdgZigTextStyle.captionMedium.copy(textDecoration = TextDecoration.None),
                    modifier = Modifier.withTestId(
                        restaurantTile.getTestIdSet().prepTimeTestId
                            ?: stringResource(R.string.deals_prep_time_test_id)
                    ),
                )
            }
        }
    }
}

@Composable
private fun RestaurantNameAndDescriptionItems(restaurantTile: CdgZigUIRestaurantTileData) {
    // Deals names use color02 and all other types use color10. The tag falls back to a test id
    // built from the type's name when the set has no name id.
    Text(
        text = restaurantTile.name,
        color = if (restaurantTile.type == CdgZigUIRestaurantTileDataType.Deals) CdgZigColor.color02
        else CdgZigColor.color10,
        style = CdgZigTextStyle.titleSmall,
        modifier = Modifier.padding(
            start = 0.dp,
            top = MaterialTheme.spacing.small,
            end = 0.dp,
            bottom = 0.dp,
        ).withTestId(
            restaurantTile.getTestIdSet().nameTestId ?: StringUtils.buildTestId(name = restaurantTile.type.name)
        ),
    )
    // Blank or null descriptions render nothing, not even the extra top spacing.
    restaurantTile.description?.let { description ->
        if (description.isBlank().not()) {
            Text(
                text = description,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.bodyMedium,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = MaterialTheme.spacing.extraSmall,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
            )
        }
    }
}

@Composable
private fun RestaurantPictureAndBadgesItems(
    restaurantTile: CdgZigUIRestaurantTileData,
    cardTypes: Int,
    imgPlaceHolder: Painter?,
    imgError: Painter?
) {
    // Box overlays the badge on top of the image. Its alignment to TopEnd puts it in the image's
    // top-right corner, inset by the small spacing.
    Box {
        // The image fills the card's width at the type's height, clipped to 10dp corners and
        // cropped to fill. Both painters may be null, and Coil then shows nothing while loading or
        // on error.
        AsyncImage(
            model = restaurantTile.imageUrl,
            contentDescription = restaurantTile.name,
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight(cardTypes))
                .clip(RoundedCornerShape(10.dp))
                .withTestId(
                    restaurantTile.getTestIdSet().imageTestId
                        ?: StringUtils.formatTestId(restaurantTile.type.name, "img", "")
                ),
            placeholder = imgPlaceHolder,
            error = imgError,
            contentScale = ContentScale.Crop
        )
        // The badge appears only when promoBadge is non-null, and its title and both colours come
        // from it.
        restaurantTile.promoBadge?.let {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = MaterialTheme.spacing.small,
                    end = MaterialTheme.spacing.small,
                    bottom = 0.dp,
                ).wrapContentWidth().align(Alignment.TopEnd),
            ) {
                cdgZigControls(
                    modifier = Modifier.withTestId(
                        restaurantTile.getTestIdSet().promoTestId
                            ?: StringUtils.buildTestId(name = restaurantTile.type.name, postFix = "Promo")
                    ),
                    title = it.title,
                    containerColor = it.backgroundColor,
                    textColor = it.textColor,
                )
            }
        }
    }
}

@Composable
private fun ShippingFeeAndCuisinesItems(restaurantTile: CdgZigUIRestaurantTileData) {
    // The test tag is on the whole row, not on the fee or cuisine texts. It falls back to the type
    // name with the "Keywords" postfix.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(
            start = 0.dp,
            top = MaterialTheme.spacing.extraSmall,
            end = 0.dp,
            bottom = 0.dp,
        ).withTestId(
            restaurantTile.getTestIdSet().keywordsTestId
                ?: StringUtils.buildTestId(name = restaurantTile.type.name, postFix = "Keywords")
        ),
    ) {
        // The fee icon takes color15, the same as its text, unlike the color10 icons in the
        // distance row.
        restaurantTile.shippingFee?.let {
            if (it.isNotBlank()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_shipping_fee),
                    contentDescription = restaurantTile.shippingFee,
                    tint = CdgZigColor.color15
                )
                Text(
                    text = it,
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.captionMedium,
                    modifier = Modifier.padding(
                        start = MaterialTheme.spacing.extraSmall,
                        end = MaterialTheme.spacing.small,
                        top = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            }
        }
        // Cuisines stay on one line and are cut with an ellipsis, so a long list cannot push the
        // card taller.
        restaurantTile.cuisines?.let {
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.bodyMedium,
                    modifier = Modifier,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Compares the integer with each enum ordinal, so callers pass ordinals, not enum values. Any
 * value that matches none falls back to FULL's percent.
 */
private fun cardWidth(cardTypes: Int, screenWidth: Dp): Dp {
    val percent = when (cardTypes) {
        CdgZigRestaurantCardTypes.FULL.ordinal -> CdgZigRestaurantCardTypes.FULL.percent
        CdgZigRestaurantCardTypes.WIDE.ordinal -> CdgZigRestaurantCardTypes.WIDE.percent
        CdgZigRestaurantCardTypes.NARROW.ordinal -> CdgZigRestaurantCardTypes.NARROW.percent
        else -> CdgZigRestaurantCardTypes.FULL.percent
    }
    // Multiplies before dividing, so with a percent of 80 a 360dp screen gives 360 × 80 / 100 =
    // 288dp.
    return (screenWidth * percent) / 100
}

/**
 * Only an exact FULL ordinal gets 160.dp. WIDE, NARROW, and any unmatched value get 120.dp, so an
 * unmatched type has FULL's width but not FULL's height.
 */
private fun cardHeight(cardTypes: Int): Dp {
    return when (cardTypes) {
        CdgZigRestaurantCardTypes.FULL.ordinal -> 160.dp
        CdgZigRestaurantCardTypes.WIDE.ordinal -> 120.dp
        CdgZigRestaurantCardTypes.NARROW.ordinal -> 120.dp
        else -> 120.dp
    }
}

/**
 * Composable because it reads string resources, so it can only be called from composition.
 */
@Composable
fun CdgZigUIRestaurantTileData.getTestIdSet(): RestaurantTestIdSet {
    // A tile's own testIdSet wins whole. Otherwise the set is built from the type's resources,
    // passed positionally in the order promo, image, keywords, distance, prep time, and name.
    return testIdSet ?: when (type) {
        CdgZigUIRestaurantTileDataType.Deals -> RestaurantTestIdSet(
            stringResource(R.string.deals_promo_test_id),
            stringResource(R.string.deals_image_test_id),
            stringResource(R.string.deals_keywords_test_id),
            stringResource(R.string.deals_distance_test_id),
            stringResource(R.string.deals_prep_time_test_id),
            stringResource(R.string.deals_name_test_id),
        )
        CdgZigUIRestaurantTileDataType.Restaurants -> RestaurantTestIdSet(
            stringResource(R.string.restaurants_promo_test_id),
            stringResource(R.string.restaurants_image_test_id),
            stringResource(R.string.restaurants_keywords_test_id),
            stringResource(R.string.restaurants_distance_test_id),
            stringResource(R.string.restaurants_prep_time_test_id),
            stringResource(R.string.restaurants_name_test_id),
        )
    }
}
