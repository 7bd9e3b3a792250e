/*
 * Renders the promo-code selection screen in Jetpack Compose: a scrolling list with an optional
 * points-redemption card, an "enter code" prompt, and one card per promo code, or an empty-state
 * illustration when there are none. PromoCodeList uses the navigation id to pick the layout. It
 * owns the screen-level state: a Boolean that tracks whether points are being used, plus the
 * SnackbarHostState that shows a confirmation when that Boolean is true. ListServicePromotion
 * builds the LazyColumn, and user actions in the child composables reach the caller through
 * callback lambdas, with point choices wrapped in ZigPoint values. Most other composables here
 * only draw; PromoCodeListItem and ZigPoints also remember a measured height, text styles and the
 * radio selection.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigRadio
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbar
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltip
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.zigShadow
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.accompanist.designsystem.utils.zigClickable
import com.ralrivio.core.compose.theme.CdgStatusPending
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.domain.ZigPoint
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import unnamed.CdgTooltipColor
import unnamed.CdgZigSnackbarVisuals
import unnamed.DropShadow
import unnamed.ShadowTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ZigColors
import unnamed.ZigSnackbarColors
import unnamed.ZigSnackbarDuration
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography

/**
 * Entry composable for the promo list. It takes two paths: the booking-fragment path wraps the
 * list in a Box so a snackbar can overlay it, and the other path shows a plain list with the
 * points card turned off. In both paths, points toggles update the local Boolean before they are
 * forwarded to onStateChange. The callers' onChoosePromo and onRemovePromo are passed down
 * unchanged to every promo card.
 */
@Composable
fun PromoCodeList(
    promoList: List<NgpPromoCode>,
    id: Int,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onEnterCodeClick: (() -> Unit)? = null,
    onZigPointChangeClick: ((NgpPromoCode) -> Unit)? = null,
    onRemoveZigPointClick: ((NgpPromoCode) -> Unit)? = null,
    onChoosePromo: (NgpPromoCode) -> Unit,
    onStateChange: ((ZigPoint) -> Unit)? = null,
    activeBookingUsingZigPoints: String? = null,
    onRemovePromo: (ZigPoint) -> Unit,
    withZigPointRewards: Boolean = false,
    isZigPointApplied: Boolean = false,
    cabRewardsInfo: CabRewardsInfo? = null,
    appliedPromoCodeTerm: String? = null,
) {

    val spacing = CdgZigSpacing.current
    val snackBarState = remember { SnackbarHostState() }
    // Seeded from isZigPointApplied only on the first composition, because remember has no key. If
    // the caller later passes a different isZigPointApplied, it is ignored. From then on, the
    // value changes only through the onZigPointsChanges lambdas below.
    var showSnackBarHostState by remember { mutableStateOf(isZigPointApplied) }
    val resources = LocalContext.current.resources
    val message = resources.getString(R.string.title_zig_points_applied)
    val iconDrawable = R.drawable.icon_check_zig_point
    // Rebuilt on every recomposition from the localized message, a 3000 ms duration and a fixed
    // set of colors. It is only read when the LaunchedEffect below launches.
    val snackBarData = CdgZigSnackbarVisuals(
        message = message,
        duration = ZigSnackbarDuration(3000L),
        colors = ZigSnackbarColors.Custom(
            Color(0xFF107C10),
            ZigColors.surface,
            ZigColors.mainText,
            ZigColors.surface,
            ZigColors.secondary,
            Color(0xFF107C10),
        ),
        iconDrawable = iconDrawable,
    )

    // The layout choice depends only on whether the id equals the booking fragment's id. Any other
    // id, including ids from other screens, takes the else branch, where points cannot be toggled.
    val isComingFromRideSelection = id == R.id.ngpBookingFragment
    Timber.tag("NavigationLog").d("isComingFromRideSelection $isComingFromRideSelection")
    Timber.tag("NavigationLog").d("showSnackBarHostState $showSnackBarHostState")

    if (isComingFromRideSelection) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // isZigPointApplied is forced to false when points rewards are off, so promo cards
            // never report points usage unless the points card is shown. onZigPointsChanges writes
            // showSnackBarHostState first, so the snackbar effect reacts on the next composition
            // even if onStateChange is null.
            ListServicePromotion(
                modifier = modifier,
                scrollState = state,
                spacing = spacing,
                withZigPoints = withZigPointRewards,
                isZigPointApplied = if (withZigPointRewards) showSnackBarHostState else false,
                isComingFromBookingDashboard = true,
                cabRewardsInfo = cabRewardsInfo,
                showZigPointTac = showSnackBarHostState,
                onEnterCodeClick = onEnterCodeClick,
                promoList = promoList,
                onRemoveZigPointClick = onRemoveZigPointClick,
                onChoosePromo = onChoosePromo,
                activeBookingUsingZigPoints = activeBookingUsingZigPoints,
                appliedPromoCodeTerm = appliedPromoCodeTerm,
                onRemovePromo = onRemovePromo,
                onZigPointChangeClick = onZigPointChangeClick,
                onZigPointsChanges = {
                    showSnackBarHostState = it.usingZigPoint
                    onStateChange?.invoke(it)
                },
            )
            // The effect exists only while showSnackBarHostState is true. If the flag goes true,
            // then false, then true again, the effect leaves and re-enters composition and shows
            // the snackbar again. The resources key keeps it from relaunching on ordinary
            // recompositions. showSnackbar suspends until the snackbar is dismissed or times out.
            if (showSnackBarHostState) {
                LaunchedEffect(resources) {
                    snackBarState.showSnackbar(snackBarData)
                }
            }
            // Placed after the list inside the Box, so it draws on top of the list content,
            // anchored to the bottom-start corner.
            CdgZigSnackbar(
                modifier = Modifier.align(Alignment.BottomStart),
                hostState = snackBarState,
            )
        }
    } else {
        // Without the Box there is no snackbar host, so showSnackBarHostState can still change
        // through onZigPointsChanges but never triggers a snackbar here. appliedPromoCodeTerm is
        // not passed, so ListServicePromotion's null default applies.
        ListServicePromotion(
            modifier = modifier,
            scrollState = state,
            spacing = spacing,
            withZigPoints = false,
            isZigPointApplied = false,
            isComingFromBookingDashboard = false,
            cabRewardsInfo = cabRewardsInfo,
            showZigPointTac = showSnackBarHostState,
            onEnterCodeClick = onEnterCodeClick,
            promoList = promoList,
            onRemoveZigPointClick = onRemoveZigPointClick,
            onChoosePromo = onChoosePromo,
            activeBookingUsingZigPoints = activeBookingUsingZigPoints,
            onRemovePromo = onRemovePromo,
            onZigPointChangeClick = onZigPointChangeClick,
            onZigPointsChanges = {
                showSnackBarHostState = it.usingZigPoint
                onStateChange?.invoke(it)
            },
        )
    }

}

/**
 * Shows the tappable "enter a code" card. When showBanner is true, a heading is added above it
 * with top padding. The given modifier goes to the card, not to the heading column, in both
 * branches.
 */
@Composable
internal fun EnterCodePrompt(
    modifier: Modifier = Modifier,
    showBanner: Boolean = false,
    onEnterCodeClick: (() -> Unit)? = null
) {
    val spacing = CdgZigSpacing.current
    if (showBanner) {
        Column(
            modifier = Modifier
                .padding(top = spacing.large),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(id = R.string.taxi_list_promo_screen_title),
                style = ZigTypography.h5,
                color = ZigColors.mainText,
            )
            PromoCode(
                modifier = modifier
                    .fillMaxWidth(),
                spacing = spacing,
                onEnterCodeClick = onEnterCodeClick,
            )
        }
    } else {
        PromoCode(
            modifier = modifier
                .fillMaxWidth(),
            spacing = spacing,
            onEnterCodeClick = onEnterCodeClick,
        )
    }
}


/**
 * Builds the lazy list in a fixed order: the optional points card, the enter-code prompt, then
 * either one card per promo code or a single empty-state item. Items are separated by the medium
 * spacing, and bottom padding keeps the last card clear of the edge.
 */
@Composable
private fun ListServicePromotion(
    modifier: Modifier,
    scrollState: LazyListState,
    spacing: SpacingTokens,
    withZigPoints: Boolean,
    isZigPointApplied: Boolean,
    isComingFromBookingDashboard: Boolean,
    cabRewardsInfo: CabRewardsInfo? = null,
    showZigPointTac: Boolean,
    onEnterCodeClick: (() -> Unit)?,
    promoList: List<NgpPromoCode>,
    onRemoveZigPointClick: ((NgpPromoCode) -> Unit)?,
    onChoosePromo: (NgpPromoCode) -> Unit,
    activeBookingUsingZigPoints: String?,
    appliedPromoCodeTerm: String? = null,
    onRemovePromo: (ZigPoint) -> Unit,
    onZigPointChangeClick: ((NgpPromoCode) -> Unit)?,
    onZigPointsChanges: ((ZigPoint) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(
            bottom = spacing.large
        ),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        // The points card reports each radio toggle as a new ZigPoint. That value carries the
        // checked flag and the point figures copied from cabRewardsInfo at the moment of the tap.
        if (withZigPoints) {
            item(key = "ZigPoints") {
                ZigPoints(
                    cardReward = appliedPromoCodeTerm,
                    isSelected = showZigPointTac,
                    onCheckedChange = { checked ->
                        onZigPointsChanges?.invoke(
                            ZigPoint(
                                usingZigPoint = checked,
                                points = cabRewardsInfo?.points,
                                pointsAmt = cabRewardsInfo?.pointsAmt.toString(),
                                redeemableAmt = cabRewardsInfo?.redeemableAmt.toString(),
                            )
                        )
                    },
                )
            }
        }

        // The prompt item is present in every case, so even an empty promo list still offers a way
        // to enter a code.
        item(key = "Prompt") {
            EnterCodePrompt(
                showBanner = isComingFromBookingDashboard,
                onEnterCodeClick = onEnterCodeClick,
            )
        }

        if (promoList.isNotEmpty()) {
            // Keys come from promoCode, so each code must be unique within the list and must not
            // equal the fixed keys "ZigPoints", "Prompt" or "emptyView". A repeated key makes
            // LazyColumn throw. Tapping the card body calls onRemoveZigPointClick, and tapping the
            // details link calls onZigPointChangeClick with the same item.
            items(
                promoList,
                key = { it.promoCode },
            ) { item ->
                PromoCodeListItem(
                    item = item,
                    onItemClick = onRemoveZigPointClick,
                    onChoosePromo = onChoosePromo,
                    usingZigPoint = isZigPointApplied,
                    cabRewardsInfo = cabRewardsInfo,
                    chosenPromoCode = activeBookingUsingZigPoints,
                    onRemovePromo = onRemovePromo,
                    onDetailsClicked = { onZigPointChangeClick?.invoke(item) },
                )
            }
        } else {
            // fillParentMaxHeight makes the empty view as tall as the list viewport, so its
            // percentage-based top spacer is measured against the visible height.
            item(key = "emptyView") {
                EmptyPromoCodeItem(modifier = Modifier.fillParentMaxHeight())
            }
        }
    }
}

/**
 * One promo card: a square image on the left, a vertical divider, then code, count badge, details
 * link, description, a dashed rule and an expiry line with a use or remove action. The whole
 * surface is clickable only when onItemClick is non-null. chosenPromoCode decides which action
 * button is shown.
 */
@Composable
internal fun PromoCodeListItem(
    item: NgpPromoCode,
    onItemClick: ((NgpPromoCode) -> Unit)? = null,
    onChoosePromo: (NgpPromoCode) -> Unit,
    usingZigPoint: Boolean = false,
    cabRewardsInfo: CabRewardsInfo? = null,
    chosenPromoCode: String?,
    onRemovePromo: (ZigPoint) -> Unit,
    onDetailsClicked: (() -> Unit)? = null,
) {
    val localDensity = LocalDensity.current
    val spacing = CdgZigSpacing.current
    // Starts at 0.dp, so on the first pass the image row and divider add no height, and the text
    // column alone sets the row height. After the row is positioned, this value takes the measured
    // height, and the image row and divider are recomposed to match it.
    var itemMaxHeight by remember { mutableStateOf(0.dp) }
    Surface(
        modifier = Modifier
            .zigShadow(spacing.small, ShadowTokens.Level.Default)
            .clip(RoundedCornerShape(spacing.small))
            .zigClickable(
                enabled = onItemClick != null,
                onClick = { onItemClick?.invoke(item) },
            ),
        color = ZigColors.surface,
    ) {
        // The measured row height sizes the image column and the vertical divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .onGloballyPositioned { coordinates ->
                    itemMaxHeight = with(localDensity) {
                        // Writing the same Dp again is not seen as a change by mutableStateOf, so
                        // once the height settles there is no further recomposition loop.
                        coordinates.size.height.toDp()
                    }
                },
        ) {
            // Because its height is fixed to itemMaxHeight, this row adds nothing to the parent's
            // intrinsic height. The 48dp image is centered vertically within whatever height the
            // text column produced.
            Row(
                modifier = Modifier
                    .height(itemMaxHeight)
                    .padding(horizontal = spacing.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = item.imgSmallUrl,
                    contentDescription = "Promo image",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(spacing.small))
                        .testId(stringResource(id = R.string.test_id_img_promo_entry)),
                    placeholder = painterResource(id = R.drawable.ic_zig_logo),
                    error = painterResource(id = R.drawable.ic_zig_logo),
                    contentScale = ContentScale.FillBounds,
                )
            }
            Divider(
                modifier = Modifier
                    .height(itemMaxHeight)
                    .width(1.dp),
                thickness = 1.dp,
                color = ZigColors.divider,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.medium),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .testId(stringResource(id = R.string.test_id_lbl_promo_entry_name)),
                        text = item.promoCode,
                        style = ZigTypography.body2,
                        color = ZigColors.mainText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // The badge needs both the displayCount flag and a counter of at least 2. For
                    // example, a counter of 1 shows no badge even when displayCount is true.
                    if (item.displayCount && item.promoCounter > 1) {
                        Spacer(modifier = Modifier.width(spacing.medium))
                        QuantityCount(quantity = item.promoCounter)
                    }
                    // The weighted spacer takes all leftover width, which pushes the details link
                    // to the right edge while the code text stays on the left.
                    Spacer(modifier = Modifier.weight(1f))
                    // The details link appears only when termsURL has text; a null or empty URL
                    // hides it. Tapping it does not trigger the card-wide click because it has its
                    // own no-ripple click handler.
                    if (!item.termsURL.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .clickableNoRipple { onDetailsClicked?.invoke() }
                                .testId(stringResource(id = R.string.test_id_lbl_promo_entry_t_and_c)),
                            text = stringResource(R.string.promo_item_details_button_content),
                            style = ZigTypography.overline,
                            color = ZigColors.clickable,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                Text(
                    modifier = Modifier
                        .testId(stringResource(id = R.string.test_id_lbl_promo_entry_details)),
                    text = item.promoDesc,
                    style = ZigTypography.subtitle1,
                    color = ZigColors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(spacing.medium))
                DashedDivider(
                    strokeWidth = 1.dp,
                    color = ZigColors.dashedLine,
                    modifier = Modifier.fillMaxWidth(),
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(spacing.large)
                                .testId(
                                    stringResource(id = R.string.test_id_img_promo_entry_time)
                                ),
                            painter = painterResource(id = R.drawable.cdg_ic_clock_black),
                            contentDescription = "Clock",
                            tint = ZigColors.mainText,
                        )
                        Spacer(modifier = Modifier.width(spacing.small))
                        // With an expiry date, the text is the localized label, a colon and a
                        // space, then the date as a two-digit day, a two-digit month and a
                        // four-digit year separated by hyphens. Without one, the text is the
                        // localized "unlimited" string.
                        val expireDate = if (item.expiryDate != null) {
                            stringResource(id = R.string.promo_code_prompt_exp_date) +
                                ": " +
                                item.expiryDate!!.toLocalDateTime().format(
                                    DateTimeFormatter.ofPattern("dd-MM-yyyy")
                                )
                        } else {
                            stringResource(id = R.string.promo_code_prompt_exp_date_unlimited)
                        }
                        Text(
                            modifier = Modifier.testId(
                                stringResource(id = R.string.test_id_lbl_promo_entry_timestamp)
                            ),
                            text = expireDate,
                            style = ZigTypography.subtitle1,
                            color = ZigColors.onSurface
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))
                    // Compares the whole code string. A null chosenPromoCode never matches, so in
                    // that case every card shows "use now". The remove button sends a ZigPoint
                    // with isRemoved set to true, along with the current points flag and reward
                    // figures.
                    if (chosenPromoCode == item.promoCode) {
                        Text(
                            modifier = Modifier
                                .zigClickable(
                                    role = Role.Button,
                                    onClick = {
                                        onRemovePromo(
                                            ZigPoint(
                                                usingZigPoint = usingZigPoint,
                                                isRemoved = true,
                                                points = cabRewardsInfo?.points,
                                                pointsAmt = cabRewardsInfo?.pointsAmt.toString(),
                                                redeemableAmt = cabRewardsInfo?.redeemableAmt.toString(),
                                            )
                                        )
                                    }
                                )
                                .testId(
                                    stringResource(id = R.string.test_id_btn_remove)
                                ),
                            text = stringResource(R.string.promo_code_prompt_remove),
                            style = ZigTypography.overline,
                            color = ZigColors.error,
                            fontWeight = FontWeight.Bold,
                        )
                    } else {
                        // Before calling onChoosePromo, this sets a fresh ZigPoint on the item
                        // object itself. The callback therefore receives the item with its points
                        // state attached, and the assignment stays on that same list element
                        // afterwards.
                        Text(
                            modifier = Modifier
                                .zigClickable(
                                    role = Role.Button,
                                    onClick = {
                                        Timber.tag("selectedPromoCode").d("clicked use now :: $item")
                                        item.zigPoint = ZigPoint(
                                            usingZigPoint = usingZigPoint,
                                            points = cabRewardsInfo?.points,
                                            pointsAmt = cabRewardsInfo?.pointsAmt.toString(),
                                            redeemableAmt = cabRewardsInfo?.redeemableAmt.toString(),
                                        )
                                        onChoosePromo(item)
                                    }
                                )
                                .testId(
                                    stringResource(id = R.string.test_id_btn_promo_entry_use_now)
                                ),
                            text = stringResource(R.string.promo_code_prompt_use_now),
                            style = ZigTypography.overline,
                            color = ZigColors.accent,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Pill-shaped badge whose text comes from a formatted string resource with the quantity as its
 * argument. The pill's background and padding come from the spacing tokens.
 */
@Composable
private fun QuantityCount(
    quantity: Int,
) {
    val spacing = CdgZigSpacing.current
    Text(
        text = stringResource(id = R.string.promo_code_quantity_count, quantity),
        modifier = Modifier
            .background(
                color = ZigColors.accentLight,
                shape = RoundedCornerShape(spacing.medium)
            )
            .padding(
                horizontal = spacing.small,
                vertical = spacing.extraSmall
            )
            .testId(stringResource(id = R.string.test_id_lbl_promo_entry_quantity)),
        style = ZigTypography.caption,
        color = ZigColors.accent,
    )
}

/**
 * Centered bag illustration with a caption beneath it. The caller's modifier sets the column's
 * height, which the top spacer uses as its base.
 */
@Composable
internal fun EmptyPromoCodeItem(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes 13% of the column's height as a gap. For example, an 800dp-tall list viewport
        // gives a gap of about 104dp above the illustration.
        Spacer(modifier = Modifier.fillMaxHeight(0.13f))
        FitImage(
            Modifier
                .width(130.dp)
                .align(Alignment.CenterHorizontally),
            painterResource(id = R.drawable.ic_bag),
        )
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.taxi_list_promo_empty_text),
            style = ZigTypography.h6,
            color = ZigColors.mainText,
        )
    }
}

/**
 * Heading, reward card with radio button, tooltip and dotted separator for choosing to pay with
 * points. The radio holds its own remembered selection and reports each change through
 * onCheckedChange. The card itself is clickable only when onZigPointChangeClick is given, and
 * ListServicePromotion does not pass that callback.
 */
@Composable
internal fun ZigPoints(
    modifier: Modifier = Modifier,
    onZigPointChangeClick: (() -> Unit)? = null,
    cardReward: String? = null,
    isSelected: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    val spacing = CdgZigSpacing.current
    // Like the parent's flag, this is seeded from isSelected once. A later isSelected value from
    // the caller does not move the radio, which follows only the user's own taps.
    val selectedState = remember { mutableStateOf(isSelected) }
    // These styles start at the normal sizes and switch to a smaller style the first time the text
    // wraps past one line. They never switch back while this composable stays in composition, even
    // if the text later fits.
    var titleStyle by remember { mutableStateOf(ZigTypography.subtitle2) }
    var cardRewardStyle by remember { mutableStateOf(ZigTypography.body1) }

    Column(
        modifier = Modifier.padding(top = spacing.large),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(id = R.string.active_booking_change_zig_points),
            style = ZigTypography.h5,
            color = ZigColors.mainText,
        )
        Spacer(modifier = Modifier.height(spacing.large))
        // Clip is applied after the shadow, so the shadow is drawn outside the rounded shape,
        // while ripples and content are clipped to the rounded corners.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .zigShadow(spacing.small, ShadowTokens.Level.Default)
                .clip(RoundedCornerShape(spacing.small))
                .zigClickable(
                    enabled = onZigPointChangeClick != null,
                    role = Role.Button,
                    onClick = { onZigPointChangeClick?.invoke() },
                ),
            colors = CardDefaults.cardColors(containerColor = ZigColors.surface),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    contentAlignment = Alignment.CenterStart
                ) {
                    Image(
                        modifier = Modifier.fillMaxHeight(),
                        painter = painterResource(id = R.drawable.img_chip),
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_zig_point),
                        contentDescription = "",
                    )
                }

                Spacer(modifier = Modifier.width(spacing.extraSmall))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Changing titleStyle from onTextLayout triggers one more recomposition and
                    // layout with the smaller style. After that, the check runs again on the new
                    // layout, but there is no smaller fallback to switch to.
                    Text(
                        text = stringResource(id = R.string.booking_card_reward_title_text),
                        style = titleStyle,
                        color = ZigColors.mainText,
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.lineCount > 1) {
                                titleStyle = ZigTypography.body1
                            }
                        }
                    )
                    Text(
                        text = cardReward ?: "",
                        style = cardRewardStyle,
                        color = ZigColors.accent,
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.lineCount > 1) {
                                cardRewardStyle = ZigTypography.small
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.width(spacing.extraSmall))
                // The local state is updated before the callback runs, so the radio reflects the
                // tap even when onCheckedChange is null.
                CdgZigRadio(
                    checked = selectedState.value,
                    onCheckedChange = { checked ->
                        selectedState.value = checked
                        onCheckedChange?.invoke(checked)
                    },
                    thumbContent = {},
                )
            }

        }

        Spacer(modifier = Modifier.height(spacing.extraSmall))
        // The label's font size scales with screen width through fontSizeAccordingToScreenWidth.
        // onClick does nothing, so tapping the tooltip has no effect.
        CdgZigTooltip(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.title_tool_tip_zig_points),
            tooltipColors = CdgTooltipColor(
                ZigColors.surface,
                ZigColors.brand,
                ZigColors.surface,
                ZigColors.brand,
                ZigColors.surface,
                ZigColors.surface,
                ZigColors.brand,
            ),
            tooltipPosition = CdgTooltipPosition.TOP,
            dropShadow = DropShadow(0.91f),
            cornerRadius = CdgZigSpacing.current.small,
            shadowSize = 40.dp,
            shadowOffsetY = CdgZigSpacing.current.small,
            shadowOffsetX = CdgZigSpacing.current.small,
            textStyle = ZigTypography.label.copy(
                fontSize = fontSizeAccordingToScreenWidth()
            ),
            onClick = {},
        )
        Spacer(modifier = Modifier.height(spacing.large))
        // Draws a full-width dotted separator under the points section, using the pending-status
        // color.
        DottedLine()
    }
}

/**
 * Draws a 1dp-tall canvas with a line at its top edge across the full width. The line uses a dash
 * pattern of 10 pixels drawn and 10 pixels skipped, measured in pixels rather than dp.
 */
@Composable
private fun DottedLine() {
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        drawLine(
            color = CdgStatusPending,
            start = Offset(x = 0f, y = 0f),
            end = Offset(x = size.width, y = 0f),
            pathEffect = pathEffect,
        )
    }
}

/**
 * Card with a two-line prompt on the left and a discount image on the right. It is clickable as a
 * button only when onEnterCodeClick is non-null.
 */
@Composable
private fun PromoCode(
    modifier: Modifier,
    spacing: SpacingTokens,
    onEnterCodeClick: (() -> Unit)?,
) {
    // The top padding comes before shadow and clip in the chain, so the gap sits outside the card
    // and is neither shaded nor clickable.
    Surface(
        modifier = modifier
            .padding(top = spacing.large)
            .zigShadow(spacing.small, ShadowTokens.Level.Default)
            .clip(RoundedCornerShape(spacing.small))
            .zigClickable(
                enabled = onEnterCodeClick != null,
                role = Role.Button,
                onClick = { onEnterCodeClick?.invoke() }
            ),
        color = ZigColors.surface,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacing.medium, horizontal = spacing.large),
        ) {
            // The 7 to 3 weights split the row's width. For example, a 300dp-wide row gives about
            // 210dp to the text and 90dp to the right-aligned image.
            Column(
                modifier = Modifier
                    .weight(7f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    modifier = Modifier.testId(stringResource(id = R.string.test_id_lbl_have_promo_code)),
                    text = stringResource(id = R.string.promo_code_prompt_title),
                    style = ZigTypography.body2,
                    color = ZigColors.mainText,
                )
                Text(
                    modifier = Modifier.testId(stringResource(id = R.string.test_id_lbl_enter_them_now)),
                    text = stringResource(id = R.string.promo_code_prompt_sub_title),
                    style = ZigTypography.subtitle1,
                    color = ZigColors.primaryPurple,
                )
            }
            Row(
                modifier = Modifier.weight(3f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .size(spacing.extraLarge)
                        .testId(stringResource(id = R.string.test_id_img_promo_code_logo)),
                    painter = painterResource(id = R.drawable.cdg_img_discount),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Dashed outline whose size comes entirely from the given modifier. The intervals and phase are in
 * pixels, and the default color reads the Material color scheme.
 */
@Composable
private fun DashedDivider(
    strokeWidth: Dp,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier,
) {
    Canvas(modifier) {
        val strokeWidthPx = strokeWidth.toPx()
        // Strokes the outline of a rectangle covering the canvas bounds with the dash pattern.
        // With the default 10-on, 10-off intervals, a phase of 10 shifts the pattern by one dash,
        // so the stroke begins with a gap.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidthPx,
                pathEffect = PathEffect.dashPathEffect(intervals, phase)
            )
        )
    }
}

// Scales the 14sp base size by the screen width relative to a 375dp reference width.
@Composable
private fun fontSizeAccordingToScreenWidth(): TextUnit {
    // Dividing Dp by Dp gives a plain Float. For example, a 411dp-wide screen gives 411 / 375 ≈
    // 1.096, so the result is about 15.3sp, while a 320dp screen gives about 11.9sp.
    val scaleFactor = LocalConfiguration.current.screenWidthDp.dp / 375.dp
    return 14.sp * scaleFactor
}
