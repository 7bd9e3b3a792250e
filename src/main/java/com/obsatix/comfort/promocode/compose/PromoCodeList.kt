/*
 * Renders the promo-code picker as a lazy list: an optional points section with a switch and
 * tooltip, a card prompting the user to enter a code, then one card per promo or an empty-state
 * illustration. PromoCodeList picks a layout from destinationId and builds the list through
 * ListServicePromotion and renderContentItems; the full layout also overlays a snackbar. One
 * remembered Boolean state, seeded from isZigPointsChecked, feeds the points switch callback, the
 * snackbar trigger and the checked flag given to each promo card. User actions leave only through
 * the passed-in callbacks. The points switch, Remove and Use now each build a ZigPointEntity from
 * the same three cabRewards fields.
 */
package com.obsatix.comfort.promocode.compose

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface as MaterialSurface
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbar
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltip
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.cdgZigShadow
import com.ralrivio.accompanist.designsystem.utils.cdgClickable
import com.ralrivio.accompanist.designsystem.utils.testId
import com.ralrivio.core.compose.theme.CdgStatusPending
import com.ralrivio.core.model.taxi.PromoDomain
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity
import com.ralrivio.taxi_ui.util.extensions.clickableWithRipple
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.ScaledImage
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.TooltipWidthFraction
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import unnamed.ZigShadow
import unnamed.ZigSnackbarDuration
import unnamed.ZigSnackbarType
import unnamed.ZigSnackbarVisuals
import unnamed.ZigTooltipColors
import unnamed.yub
import org.threeten.bp.format.DateTimeFormatter

/**
 * Shows the prompt card, with the screen title above it in a top-padded column when title is true.
 * Both branches pass the same modifier, spacing and click callback to PromoPromptCardContent, so
 * the card looks and behaves the same either way.
 */
@Composable
private fun PromoListHeaderContent(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: Boolean = false,
    promptCardClicked: (() -> Unit)? = null,
) {
    val space = LocalCdgZigSpacing.current
    if (title) {
        Column(
            modifier = Modifier
                .padding(top = space.large),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(R.string.taxi_list_promo_screen_title),
                color = ColorPalette.iceGray,
                style = TypographyTokens.XLarge,
            )
            // The card adds its own top padding of space.large, which becomes the gap between the
            // title and the card.
            PromoPromptCardContent(modifier, space, promptCardClicked)
        }
    } else {
        PromoPromptCardContent(modifier, space, promptCardClicked)
    }
}

// Tooltip text size scaled by the screen width against a 375dp reference width
@Composable
private fun tooltipFontSize(): TextUnit {
    // Dividing Dp by Dp gives a plain Float. A 412dp-wide screen gives a scale of about 1.099 and
    // a font size of about 15.4sp, while a 320dp screen gives about 11.9sp.
    val scale = LocalConfiguration.current.screenWidthDp.dp / 375.dp
    return 14.sp * scale
}

/**
 * Hosts the scrollable list. The caller's scrollState lets the caller keep or drive the scroll
 * position, the bottom content padding keeps the last card clear of the edge, and spacedBy puts
 * spacing.medium between every pair of items. Item choices are left to renderContentItems, which
 * gets every argument unchanged except modifier, scrollState and spacing.
 */
@Composable
private fun ListServicePromotion(
    modifier: Modifier,
    scrollState: LazyListState,
    spacing: SpacingTokens,
    showZigPoints: Boolean,
    isZigPointsChecked: Boolean,
    title: Boolean,
    cabRewards: CabRewardsEntity? = null,
    showSnackBarHostState: MutableState<Boolean>,
    promptCardClicked: (() -> Unit)?,
    promoList: List<PromoEntity>,
    onItemClick: ((PromoEntity) -> Unit)?,
    onChoosePromo: (PromoEntity) -> Unit,
    selectedPromoCode: String?,
    zigPointsText: String? = null,
    onRemovePromo: (ZigPointEntity) -> Unit,
    onShowTerms: ((PromoDomain) -> Unit)?,
    onZigPointsChange: ((ZigPointEntity) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(bottom = spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        content = {
            renderContentItems(
                showZigPoints = showZigPoints,
                promoList = promoList,
                zigPointsText = zigPointsText,
                showSnackBarHostState = showSnackBarHostState,
                onZigPointsChange = onZigPointsChange,
                cabRewards = cabRewards,
                title = title,
                promptCardClicked = promptCardClicked,
                onItemClick = onItemClick,
                onChoosePromo = onChoosePromo,
                isZigPointsChecked = isZigPointsChecked,
                selectedPromoCode = selectedPromoCode,
                onRemovePromo = onRemovePromo,
                onShowTerms = onShowTerms,
            )
        },
    )
}

/**
 * Emits items in a fixed order: the points section only when showZigPoints is true, the prompt
 * header, then either one card per promo or a single empty-state item. Each item has a stable key,
 * so per-item state such as a card's measured height stays with the right promo when the list
 * changes. For this reason promo codes must be unique within promoList and must not equal the
 * fixed keys ZigPoints, Prompt or emptyView, because LazyColumn rejects duplicate keys.
 */
private fun LazyListScope.renderContentItems(
    showZigPoints: Boolean,
    promoList: List<PromoEntity>,
    zigPointsText: String?,
    showSnackBarHostState: MutableState<Boolean>,
    onZigPointsChange: ((ZigPointEntity) -> Unit)?,
    cabRewards: CabRewardsEntity?,
    title: Boolean,
    promptCardClicked: (() -> Unit)?,
    onItemClick: ((PromoEntity) -> Unit)?,
    onChoosePromo: (PromoEntity) -> Unit,
    isZigPointsChecked: Boolean,
    selectedPromoCode: String?,
    onRemovePromo: (ZigPointEntity) -> Unit,
    onShowTerms: ((PromoDomain) -> Unit)?,
) {
    if (showZigPoints) {
        item(key = "ZigPoints") {
            // The shared state is read here only as the switch's starting value, because ZigPoints
            // keeps its own copy. Toggling first writes the shared state; in the full layout this
            // re-checks every promo card and starts or cancels the applied snackbar in
            // PromoCodeList. It then reports a ZigPointEntity whose second flag is false and whose
            // point fields are null when cabRewards is null.
            ZigPoints(
                text = zigPointsText,
                isChecked = showSnackBarHostState.value,
                onCheckedChange = { checked ->
                    showSnackBarHostState.value = checked
                    onZigPointsChange?.invoke(
                        ZigPointEntity(
                            checked,
                            false,
                            cabRewards?.cabPoints,
                            cabRewards?.redeemableAmount,
                            cabRewards?.cabPointsValue,
                        ),
                    )
                },
            )
        }
    }

    // The prompt header is present whether the promo list is empty or not.
    item(key = "Prompt") {
        PromoListHeaderContent(title = title, promptCardClicked = promptCardClicked)
    }

    if (promoList.isNotEmpty()) {
        items(
            items = promoList,
            key = { it.promoCode },
        ) { promoEntity ->
            PromoEntryItem(
                item = promoEntity,
                onItemClick = onItemClick,
                onChoosePromo = onChoosePromo,
                isZigPointsChecked = isZigPointsChecked,
                cabRewards = cabRewards,
                selectedPromoCode = selectedPromoCode,
                onRemovePromo = onRemovePromo,
                onTermsClick = { onShowTerms?.invoke(promoEntity.toDomain()) },
            )
        }
    } else {
        item(key = "emptyView") {
            Column {
                // fillParentMaxHeight sizes this spacer to 13 percent of the list viewport's
                // height, which pushes the empty state below the header; a 700dp viewport gives
                // 91dp.
                Spacer(modifier = Modifier.fillParentMaxHeight(0.13f))
                EmptyPromoList()
            }
        }
    }
}

/**
 * Entry point for the screen. For the two destinations matched below it shows a compact list with
 * no points section, no title and no snackbar. For any other destination it shows the titled list,
 * the points section when isZigPointsEnabled is true, and a snackbar announcing that points were
 * applied. The promo list, the selected code and all callbacks pass through unchanged, so the
 * caller decides selection and removal.
 */
@Composable
fun PromoCodeList(
    modifier: Modifier = Modifier,
    scrollState: LazyListState = rememberLazyListState(),
    promoList: List<PromoEntity>,
    promptCardClicked: (() -> Unit)? = null,
    onShowTerms: ((PromoDomain) -> Unit)? = null,
    onItemClick: ((PromoEntity) -> Unit)? = null,
    onChoosePromo: (PromoEntity) -> Unit,
    onZigPointsChange: ((ZigPointEntity) -> Unit)? = null,
    destinationId: Int,
    selectedPromoCode: String?,
    onRemovePromo: (ZigPointEntity) -> Unit,
    isZigPointsEnabled: Boolean = false,
    isZigPointsChecked: Boolean = false,
    cabRewards: CabRewardsEntity? = null,
    zigPointsText: String? = null,
) {
    val cdgZigSpacing = LocalCdgZigSpacing.current
    // Remembered so a queued or showing snackbar survives recomposition. Only the effect below and
    // the snackbar host read it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Seeded from isZigPointsChecked on first composition only. Because remember has no key, a
    // later change of that parameter does not reset the switch or the snackbar trigger; after
    // that, only the points switch callback writes this state.
    val showSnackBarHostState = remember { mutableStateOf(isZigPointsChecked) }

    val resources = LocalContext.current.resources
    // Read through the Context's resources, so each recomposition re-reads the string and rebuilds
    // the visuals below. A running effect keeps the visuals it captured when it started.
    val zigPointsApplied: String = resources.getString(R.string.title_zig_points_applied)
    // The six Custom colour arguments are passed by position, so their order must match the
    // parameter order of ZigSnackbarType.Custom.
    val zigPointsAppliedVisuals = ZigSnackbarVisuals(
        message = zigPointsApplied,
        duration = ZigSnackbarDuration(3000L),
        type = ZigSnackbarType.Custom(
            Color(0xFF107C10),
            ColorPalette.white,
            ColorPalette.iceGray,
            ColorPalette.white,
            ColorPalette.success,
            Color(0xFF107C10),
        ),
        icon = R.drawable.icon_check_zig_point,
    )
    remember { mutableStateOf(false) }

    when (destinationId) {
        // These two destinations get the compact layout. Points are hidden and passed to the cards
        // as unchecked even if isZigPointsChecked is true, zigPointsText is not passed, and with
        // no wrapping Box the list is sized by modifier alone.
        R.id.shopfrontFragment, R.id.activeBookingChangePaymentFragment -> {
            ListServicePromotion(
                modifier = modifier,
                scrollState = scrollState,
                spacing = cdgZigSpacing,
                showZigPoints = false,
                isZigPointsChecked = false,
                title = false,
                cabRewards = cabRewards,
                showSnackBarHostState = showSnackBarHostState,
                promptCardClicked = promptCardClicked,
                promoList = promoList,
                onItemClick = onItemClick,
                onChoosePromo = onChoosePromo,
                selectedPromoCode = selectedPromoCode,
                onRemovePromo = onRemovePromo,
                onShowTerms = onShowTerms,
                onZigPointsChange = onZigPointsChange,
            )
        }

        else -> {
            // The Box fills the available space so the snackbar can sit at its bottom edge over
            // the list.
            Box(modifier = Modifier.fillMaxSize()) {
                // With points disabled, every card receives false whatever the shared state holds;
                // with points enabled, the cards follow the switch.
                val zigPointsChecked = if (isZigPointsEnabled) showSnackBarHostState.value else false
                ListServicePromotion(
                    modifier = modifier,
                    scrollState = scrollState,
                    spacing = cdgZigSpacing,
                    showZigPoints = isZigPointsEnabled,
                    isZigPointsChecked = zigPointsChecked,
                    title = true,
                    cabRewards = cabRewards,
                    showSnackBarHostState = showSnackBarHostState,
                    promptCardClicked = promptCardClicked,
                    promoList = promoList,
                    onItemClick = onItemClick,
                    onChoosePromo = onChoosePromo,
                    selectedPromoCode = selectedPromoCode,
                    zigPointsText = zigPointsText,
                    onRemovePromo = onRemovePromo,
                    onShowTerms = onShowTerms,
                    onZigPointsChange = onZigPointsChange,
                )
                // The effect is composed only while the state is true. Switching off removes it
                // and cancels a pending showSnackbar call; switching on again composes a new
                // effect that shows the message again. While the effect stays composed, the
                // resources key restarts it only if the resources object changes.
                if (showSnackBarHostState.value) {
                    LaunchedEffect(resources) {
                        snackbarHostState.showSnackbar(zigPointsAppliedVisuals)
                    }
                }
                // Declared after the list inside the Box, so it draws on top of the list, aligned
                // bottom-start.
                CdgZigSnackbar(Modifier.align(Alignment.BottomStart), snackbarHostState)
            }
        }
    }
}


/**
 * One promo card: a thumbnail column, a vertical divider, and a details column. The details column
 * holds the code, an optional quantity badge, an optional terms link, the description, a dashed
 * separator, the expiry line, and either a Use now or a Remove action.
 */
@Composable
private fun PromoEntryItem(
    item: PromoEntity,
    onItemClick: ((PromoEntity) -> Unit)? = null,
    onChoosePromo: (PromoEntity) -> Unit,
    isZigPointsChecked: Boolean = false,
    cabRewards: CabRewardsEntity? = null,
    selectedPromoCode: String?,
    onRemovePromo: (ZigPointEntity) -> Unit,
    onTermsClick: (() -> Unit)? = null,
) {
    val localDensity = LocalDensity.current
    val cdgZigSpacing = LocalCdgZigSpacing.current
    // Height of the outer row in dp, fed back to the thumbnail row and the divider so they span
    // the full card. It starts at 0.dp, so on the first frame both have zero height until
    // onGloballyPositioned reports a size and triggers recomposition.
    var itemMaxHeight by remember { mutableStateOf(0.dp) }

    // The card is clickable only when onItemClick is non-null, and a tap passes the whole entity.
    MaterialSurface(
        modifier = Modifier
            .cdgZigShadow(cdgZigSpacing.small, ZigShadow.Elevation.Low)
            .clip(RoundedCornerShape(cdgZigSpacing.small))
            .cdgClickable(enabled = onItemClick != null, onClick = { onItemClick?.invoke(item) }),
        color = ColorPalette.white,
    ) {
        // IntrinsicSize.Min gives the row the height its children need, and the callback converts
        // that pixel height to dp; for example, 192 px at density 2.0 becomes 96.dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .onGloballyPositioned { coordinates ->
                    itemMaxHeight = with(localDensity) { coordinates.size.height.toDp() }
                },
        ) {
            Row(
                modifier = Modifier
                    .height(itemMaxHeight)
                    .padding(horizontal = cdgZigSpacing.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo drawable shows while the image loads and when loading fails. FillBounds
                // stretches the picture into the 48dp square without keeping its aspect ratio.
                AsyncImage(
                    model = item.imgSmallUrl,
                    contentDescription = "Promo image",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(cdgZigSpacing.small))
                        .testId(stringResource(R.string.test_id_img_promo_entry)),
                    placeholder = painterResource(R.drawable.ic_zig_logo),
                    error = painterResource(R.drawable.ic_zig_logo),
                    contentScale = ContentScale.FillBounds,
                )
            }
            Divider(
                modifier = Modifier
                    .height(itemMaxHeight)
                    .width(1.dp),
                thickness = 1.dp,
                color = ColorPalette.fade_gray,
            )
            // fillMaxWidth here takes whatever width the thumbnail and divider leave over.
            Column(modifier = Modifier.fillMaxWidth().padding(cdgZigSpacing.medium)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.promoCode,
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_promo_entry_name)),
                        color = ColorPalette.iceGray,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.Bold16,
                    )
                    // The badge appears only when displayCount is true and the counter is above
                    // one. A counter of 1, or displayCount false, shows nothing; a counter of 3
                    // shows a badge for 3.
                    if (item.displayCount && item.promoCounter > 1) {
                        Spacer(modifier = Modifier.width(cdgZigSpacing.medium))
                        PromoQuantityBadge(count = item.promoCounter)
                    }
                    // This weighted spacer pushes the terms link to the right edge whatever the
                    // length of the code.
                    Spacer(modifier = Modifier.weight(1f))
                    // A null or empty termsUrl hides the link. A tap calls onTermsClick, and
                    // nothing happens when that callback is null.
                    if (!item.termsUrl.isNullOrEmpty()) {
                        Text(
                            text = stringResource(R.string.promo_item_details_button_content),
                            modifier = Modifier
                                .clickableWithRipple { onTermsClick?.invoke() }
                                .testId(stringResource(R.string.test_id_lbl_promo_entry_t_and_c)),
                            color = ColorPalette.link,
                            style = TypographyTokens.SmallAccent,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(cdgZigSpacing.xSmall))
                Text(
                    text = item.promoDesc,
                    modifier = Modifier.testId(stringResource(R.string.test_id_lbl_promo_entry_details)),
                    color = ColorPalette.darkGray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.XSmall,
                )
                Spacer(modifier = Modifier.height(cdgZigSpacing.medium))
                // Spans the width of the details column, separating the description from the
                // expiry and action row.
                DashedLine(
                    strokeWidth = 1.dp,
                    color = ColorPalette.lineGray,
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = cdgZigSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        Icon(
                            painter = painterResource(R.drawable.cdg_ic_clock_black),
                            contentDescription = "Clock",
                            modifier = Modifier
                                .size(cdgZigSpacing.large)
                                .testId(stringResource(R.string.test_id_img_promo_entry_time)),
                            tint = ColorPalette.iceGray,
                        )

                        Spacer(modifier = Modifier.width(cdgZigSpacing.small))

                        // A non-null expiryDate is shown as the prefix text, a colon, and the date
                        // with two-digit day and month and a four-digit year joined by hyphens. A
                        // null expiryDate shows the unlimited text instead.
                        val expDate: String = if (item.expiryDate != null) {
                            stringResource(R.string.promo_code_prompt_exp_date) + ": ${
                                item.expiryDate!!.toLocalDate().format(
                                    DateTimeFormatter.ofPattern("dd-MM-yyyy"),
                                )
                            }"
                        } else {
                            stringResource(R.string.promo_code_prompt_exp_date_unlimited)
                        }

                        Text(
                            text = expDate,
                            modifier = Modifier.testId(stringResource(R.string.test_id_lbl_promo_entry_timestamp)),
                            color = ColorPalette.darkGray,
                            style = TypographyTokens.XSmall,
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The card whose code equals selectedPromoCode shows Remove. Every other card
                    // shows Use now, and so does every card when selectedPromoCode is null.
                    if (selectedPromoCode == item.promoCode) {
                        // Remove reports a ZigPointEntity whose second flag is true and which
                        // carries the current points checked state. It leaves the entity itself
                        // untouched, and the point fields are null when cabRewards is null.
                        Text(
                            text = stringResource(R.string.promo_code_prompt_remove),
                            modifier = Modifier
                                .cdgClickable(
                                    role = Role.Button,
                                    onClick = {
                                        onRemovePromo(
                                            ZigPointEntity(
                                                isZigPointsChecked,
                                                true,
                                                cabRewards?.cabPoints,
                                                cabRewards?.redeemableAmount,
                                                cabRewards?.cabPointsValue,
                                            ),
                                        )
                                    },
                                )
                                .testId(stringResource(R.string.test_id_btn_remove)),
                            color = ColorPalette.red,
                            fontWeight = FontWeight.Bold,
                            style = TypographyTokens.SmallAccent,
                        )
                    } else {
                        // Use now sets a ZigPointEntity on the entity, with the second flag false,
                        // before handing the entity to onChoosePromo. The caller therefore reads
                        // the points choice from the entity itself, and the value stays on that
                        // object afterwards.
                        Text(
                            text = stringResource(R.string.promo_code_prompt_use_now),
                            modifier = Modifier
                                .cdgClickable(
                                    role = Role.Button,
                                    onClick = {
                                        yub.a.v("selectedPromoCode").k("clicked use now :: $item")
                                        item.zigPointEntity = ZigPointEntity(
                                            isZigPointsChecked,
                                            false,
                                            cabRewards?.cabPoints,
                                            cabRewards?.redeemableAmount,
                                            cabRewards?.cabPointsValue,
                                        )
                                        onChoosePromo(item)
                                    },
                                )
                                .testId(stringResource(R.string.test_id_btn_promo_entry_use_now)),
                            color = ColorPalette.primary,
                            fontWeight = FontWeight.Bold,
                            style = TypographyTokens.SmallAccent,
                        )
                    }
                }
            }
        }
    }
}



/**
 * Pill-shaped label built from a format string with count as its argument. The background comes
 * before the padding in the chain, so the padding lies inside the tinted shape.
 */
@Composable
private fun PromoQuantityBadge(count: Int) {
    val cdgZigSpacing = LocalCdgZigSpacing.current
    Text(
        text = stringResource(R.string.promo_code_quantity_count, count),
        modifier = Modifier
            .background(
                ColorPalette.ice_gray,
                shape = RoundedCornerShape(cdgZigSpacing.medium),
            )
            .padding(horizontal = cdgZigSpacing.small, vertical = cdgZigSpacing.xSmall)
            .testId(stringResource(R.string.test_id_lbl_promo_entry_quantity)),
        color = ColorPalette.primary,
        style = TypographyTokens.Caption,
    )
}

/**
 * Points section: a heading, a card holding the caller's label and a switch, a tooltip, and a
 * dashed divider at the end. The card is clickable only when onClick is given; renderContentItems
 * passes none, so only the switch reacts to taps.
 */
@Composable
private fun ZigPoints(
    modifier: Modifier = Modifier.fillMaxWidth(),
    onClick: (() -> Unit)? = null,
    text: String? = null,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    val cdgZigSpacing = LocalCdgZigSpacing.current
    // Remembered without a key, so isChecked sets only the starting value and any later value is
    // ignored. A tap flips this local copy first and then notifies onCheckedChange.
    val checkedState = remember { mutableStateOf(isChecked) }
    Column(
        modifier = Modifier
            .padding(top = cdgZigSpacing.large),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.active_booking_change_zig_points),
            color = ColorPalette.iceGray,
            style = TypographyTokens.XLarge,
        )
        Surface(
            modifier = modifier
                .padding(top = cdgZigSpacing.large)
                .cdgZigShadow(cdgZigSpacing.small, ZigShadow.Elevation.Low)
                .clip(RoundedCornerShape(cdgZigSpacing.small))
                .cdgClickable(
                    enabled = onClick != null,
                    role = Role.Button,
                    onClick = { onClick?.invoke() },
                ),
            color = ColorPalette.white,
        ) {
            // The label's top and bottom margins give the card its vertical padding. The switch is
            // pinned to the end and centred between top and bottom with no vertical margin.
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (label, toggle) = createRefs()
                // A null text shows as an empty label.
                Text(
                    text = text.orEmpty(),
                    modifier = Modifier.constrainAs(label) {
                        start.linkTo(parent.start, margin = cdgZigSpacing.large)
                        top.linkTo(parent.top, margin = cdgZigSpacing.medium)
                        bottom.linkTo(parent.bottom, margin = cdgZigSpacing.medium)
                    },
                    color = ColorPalette.iceGray,
                    style = TypographyTokens.XSmall,
                )
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = { checked ->
                        checkedState.value = checked
                        onCheckedChange?.invoke(checked)
                    },
                    modifier = Modifier.constrainAs(toggle) {
                        end.linkTo(parent.end, margin = cdgZigSpacing.large)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(cdgZigSpacing.xSmall))
        // The seven colours are passed by position. The tooltip takes 91 percent of the available
        // width, and its text size comes from tooltipFontSize, so it scales with screen width. The
        // empty dismiss handler means dismiss requests have no effect here.
        CdgZigTooltip(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.title_tool_tip_zig_points),
            colors = ZigTooltipColors(
                ColorPalette.white,
                ColorPalette.black,
                ColorPalette.white,
                ColorPalette.black,
                ColorPalette.white,
                ColorPalette.white,
                ColorPalette.black,
            ),
            position = CdgTooltipPosition.TOP,
            widthFraction = TooltipWidthFraction(0.91f),
            onDismissRequest = {},
            textStyle = TypographyTokens.Small.copy(fontSize = tooltipFontSize()),
            arrowOffset = 40.dp,
            horizontalPadding = LocalCdgZigSpacing.current.small,
            verticalPadding = LocalCdgZigSpacing.current.small,
            cornerRadius = LocalCdgZigSpacing.current.small,
        )
        Spacer(modifier = Modifier.height(cdgZigSpacing.large))
        // Ends the section with a dashed rule drawn in CdgStatusPending.
        DashedDivider()
    }
}

/**
 * Strokes the outline of a rounded rectangle the size of the canvas, with 10px dashes and 10px
 * gaps, shifted by phase. With only a width set, the canvas has zero height, so the outline
 * collapses into one horizontal dashed line of strokeWidth.
 */
@Composable
private fun DashedLine(
    strokeWidth: Dp,
    color: Color = MaterialTheme.colorScheme.onTertiaryContainer,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier,
) {
    Canvas(modifier = modifier) {
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(intervals, phase),
            ),
        )
    }
}

/**
 * A 1dp-tall canvas with one line along its top edge, from x 0 to the full width. The line has
 * 10px dashes and 10px gaps starting at phase 0, and uses drawLine's default stroke width.
 */
@Composable
private fun DashedDivider() {
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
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
 * Empty-state column: a top spacer, then a 130dp-wide bag illustration and the empty-list text
 * 20dp below it, all centred horizontally.
 */
@Composable
private fun EmptyPromoList(modifier: Modifier = Modifier) {
  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    Spacer(modifier = Modifier.fillMaxHeight(0.13f))
    ScaledImage(
      Modifier
        .width(130.dp)
        .align(Alignment.CenterHorizontally),
      painterResource(R.drawable.ic_bag),
    )
    Text(
      text = stringResource(R.string.taxi_list_promo_empty_text),
      modifier = Modifier
        .padding(top = 20.dp)
        .align(Alignment.CenterHorizontally),
      color = ColorPalette.iceGray,
      style = TypographyTokens.Regular14,
    )
  }
}

/**
 * Card inviting the user to enter a code. A tap anywhere on it calls onClick, and with a null
 * onClick the card is not clickable. The row splits its inner width 7 to 3 between the two text
 * lines and the discount image: a 300dp inner width gives the text 210dp and the image area 90dp.
 * The image sits at the right edge of its area and is centred vertically.
 */
@Composable
private fun PromoPromptCardContent(
    modifier: Modifier,
    space: SpacingTokens,
    onClick: (() -> Unit)?,
) {
  Surface(
      modifier = modifier
          .padding(top = space.large)
          .cdgZigShadow(space.small, ZigShadow.Elevation.Low)
          .clip(RoundedCornerShape(space.small))
          .cdgClickable(
              enabled = onClick != null,
              role = Role.Button,
              onClick = { onClick?.invoke() },
          ),
      color = ColorPalette.white,
  ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = space.large, vertical = space.medium),
    ) {
      Column(
          modifier = Modifier.weight(7f),
          verticalArrangement = Arrangement.Center,
      ) {
        Text(
            text = stringResource(R.string.promo_code_prompt_title),
            modifier = Modifier.testId(stringResource(R.string.test_id_lbl_have_promo_code)),
            color = ColorPalette.iceGray,
            style = TypographyTokens.Bold16,
        )
        Text(
            text = stringResource(R.string.promo_code_prompt_sub_title),
            modifier = Modifier.testId(stringResource(R.string.test_id_lbl_enter_them_now)),
            color = ColorPalette.textSecondary,
            style = TypographyTokens.XSmall,
        )
      }
      Row(
          modifier = Modifier.weight(3f),
          horizontalArrangement = Arrangement.End,
          verticalAlignment = Alignment.CenterVertically,
      ) {
        Image(
            painter = painterResource(R.drawable.cdg_img_discount),
            contentDescription = null,
            modifier = Modifier
                .size(space.xLarge)
                .testId(stringResource(R.string.test_id_img_promo_code_logo)),
        )
      }
    }
  }
}
