/*
 * Renders the boarding-pass screen as a fixed page header above a body chosen from state.uiState.
 * On success the body is a lazy list holding the booking detail card and, when deals exist, a
 * recommended-deals section. BookingDetailBody places the detail card and a tagged image in a
 * ConstraintLayout. It fills the card's slots with the boarding code section, the location row, a
 * bulleted note and a trip summary row. Test tags come from the composition-local test id set,
 * read in BoardingPassScreen and BookingDetailBody and passed down as parameters. LocationRow and
 * LoadingAnimation are public, and LocationRow falls back to the looping animation when no center
 * content is supplied.
 */
package com.ralrivio.shared.bus.ui.screens.boardingpass

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_ui.ui.landing.DealType
import com.ralrivio.deals_ui.ui.landing.DealsListSection
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailComponent
import com.ralrivio.shared.bus.utils.SharedBusService
import com.ralrivio.zig_around_ui.screens.boardingpass.BoardingPassState as BoardingPassUiState
import com.ralrivio.zig_around_ui.screens.boardingpass.detail
import com.ralrivio.zig_around_ui.screens.boardingpass.summary
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.shared.bus.ui.common.errorview.NormalErrorView as ErrorScreen
import com.ralrivio.core.compose.LoadingView as LoadingScreen
import com.ralrivio.shared.bus.LocalBusTestIdSet as LocalTestIdSets
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.shared.bus.R
import com.ralrivio.shared.bus.ui.common.chipcomponent.BookingChipNormalInfo as TripSummaryRow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme

/**
 * The opt-in is required because LocalOverscrollConfiguration, used below to switch off the
 * overscroll effect, is experimental foundation API. The header stays outside the state switch, so
 * it and its back action remain visible while loading, on error and on success.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoardingPassScreen(
    modifier: Modifier = Modifier,
    imageRes: Int,
    onBackPressed: () -> Unit,
    state: BoardingPassUiState,
    onDealClick: (DealItem) -> Unit = {},
    onShowMoreDeals: () -> Unit,
    onSendEventViewRecommendedDealsContent: (Int) -> Unit,
    busService: SharedBusService,
) {
    // Reads the boarding-pass test id set once; its header, booking detail and deal-related ids
    // are handed to children instead of being looked up again.
    val testIds = LocalTestIdSets.current.boardingPass
    Column(
        modifier = modifier.fillMaxSize().background(ColorPalette.background),
    ) {
        CdgZigPageHeader(
            Modifier.fillMaxWidth(),
            stringResource(R.string.boarding_pass_title),
            PageHeaderColors(ColorPalette.primary, ColorPalette.background),
            true,
            onBackPressed,
            backButtonTestId = testIds.header.backButton,
            titleTestId = testIds.header.title,
        )
        // Only Success, Loading and Error draw anything; any other UiState leaves the area under
        // the header empty.
        when (state.uiState) {
            is UiState.Success -> {
                // Providing null for the overscroll configuration removes the overscroll effect
                // for this list only, since the provider wraps just the LazyColumn.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Fixed item keys keep each item's identity stable when the optional deals
                        // item appears or disappears.
                        item(key = "bookingDetailComponent") {
                            BookingDetailBody(
                                modifier = Modifier.partialBackground(0.36f, ColorPalette.primary),
                                state = state,
                                imageRes = imageRes,
                                busService = busService,
                            )
                        }
                        // The deals item is added only when the list has entries, so an empty deal
                        // list leaves just the booking detail in the scroll.
                        if (state.dealList.isNotEmpty()) {
                            item(key = "recommendDealsContent") {
                                // The remembered lambda adapts the section's (DealType) callback
                                // to the screen's no-argument onShowMoreDeals by dropping the deal
                                // type. Keying remember on onShowMoreDeals keeps the same lambda
                                // instance across recompositions until that callback changes.
                                DealsListSection(
                                    Modifier
                                        .background(ColorPalette.background)
                                        .padding(top = ZigTheme.spacing.large),
                                    state.dealList,
                                    remember(onShowMoreDeals) { { _: DealType -> onShowMoreDeals() } },
                                    onDealClick,
                                    onSendEventViewRecommendedDealsContent,
                                )
                            }
                        }
                    }
                }
            }

            is UiState.Loading -> {
                LoadingScreen()
            }

            is UiState.Error -> {
                // The exception message is shown when present; a null message falls back to the
                // generic error string.
                ErrorScreen(
                    Modifier.fillMaxSize(1f).background(ColorPalette.surface.copy(alpha = 0f)),
                    (state.uiState as UiState.Error).exception.message ?: stringResource(R.string.generic_error),
                )
            }

            else -> {}
        }
    }
}

/**
 * Shows the boarding code label above the code itself, tagged with the ids from
 * bookingCodeTestIdSet.
 */
@Composable
private fun BoardingCodeSection(
    modifier: Modifier = Modifier,
    boardingCodeUsed: String,
    bookingCodeTestIdSet: BookingCodeTestIdSet,
    busService: SharedBusService,
) {
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Text(
            text = stringResource(R.string.boarding_code_label),
            modifier = Modifier.testId(bookingCodeTestIdSet.label),
            color = ColorPalette.surface,
            maxLines = 1,
            style = TypographyTokens.labelMedium,
        )
        // The code text and the Spacer both have weight 1f, so the code gets half of the row's
        // width and the Spacer takes the other half.
        Row(modifier = Modifier.fillMaxWidth()) {
            // ZIG_AROUND keeps the base style; other services use a fixed 32sp code.
            val codeStyle = if (busService == SharedBusService.ZIG_AROUND) {
                TypographyTokens.headlineLarge
            } else {
                // For non-ZIG_AROUND services, fontSize is 32sp, so the FontSizeRange below is
                // 32sp to 32sp with equal ends. For ZIG_AROUND, the range runs from 32sp up to the
                // headlineLarge font size.
                TypographyTokens.headlineLarge.copy(fontSize = 32.sp, lineHeight = 32.sp)
            }
            AutoResizeText(
                boardingCodeUsed,
                FontSizeRange(32.sp, codeStyle.fontSize),
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f)
                    .testId(bookingCodeTestIdSet.value),
                ColorPalette.surface,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = codeStyle,
            )
            Spacer(Modifier.weight(1f).fillMaxWidth())
        }
    }
}

/**
 * Lays out the booking detail card and the image in one ConstraintLayout. The card's slots are
 * filled from state.detail and state.summary.
 */
@Composable
private fun BookingDetailBody(
    modifier: Modifier = Modifier,
    state: BoardingPassUiState,
    imageRes: Int,
    busService: SharedBusService,
) {
    val testIds = LocalTestIdSets.current.boardingPass
    ConstraintLayout(
        modifier.fillMaxSize()
    ) {
        // Two references: one constrains the detail card and one pins the image to the top end
        // corner.
        val (detail, image) = createRefs()
        // The card starts 50dp below the top, with 16dp margins on each side.
        // Dimension.fillToConstraints makes its width span between those margins, while its height
        // follows its content.
        BookingDetailComponent(
            modifier = Modifier.constrainAs(detail) {
                top.linkTo(parent.top, margin = 50.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            state = state.detail.bookingDetail,
            titleSlot = {
                Text(
                    text = stringResource(R.string.label),
                    modifier = Modifier.testId(testIds.bookingDetail.titleTestId),
                    color = ColorPalette.textPrimary,
                    textAlign = TextAlign.End,
                    style = TypographyTokens.labelLarge,
                )
            },
            topSlot = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The boarding code area has a secondary-colored background with medium
                    // horizontal and extra-large vertical padding. The location row under it sits
                    // on the surface color.
                    BoardingCodeSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.secondary)
                            .padding(horizontal = ZigTheme.spacing.medium)
                            .padding(vertical = ZigTheme.spacing.xLarge),
                        boardingCodeUsed = state.detail.boardingCode,
                        bookingCodeTestIdSet = testIds.bookingCode,
                        busService = busService,
                    )
                    LocationRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.surface)
                            .padding(horizontal = ZigTheme.spacing.medium)
                            .padding(top = ZigTheme.spacing.small),
                        locationPickUp = state.detail.pickUp,
                        locationDropOff = state.detail.dropOff,
                        bookingTitleTestIdSet = testIds.bookingTitle,
                    )
                }
            },
            bottomSlot = {
                Row(
                    modifier = Modifier
                        .padding(horizontal = ZigTheme.spacing.medium, vertical = ZigTheme.spacing.tiny)
                        .padding(bottom = ZigTheme.spacing.small)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // A 3dp canvas draws a circle filling its box, which gives a 1.5dp-radius
                    // bullet. The 8dp top padding moves the bullet down toward the first line of
                    // the note text.
                    Canvas(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                            .size(3.dp),
                    ) {
                        drawCircle(ColorPalette.textSecondary)
                    }
                    Text(
                        text = stringResource(R.string.dot_label),
                        modifier = Modifier.testId(testIds.note),
                        color = ColorPalette.textSecondary,
                        textAlign = TextAlign.Start,
                        style = TypographyTokens.bodySmall,
                    )
                }
            },
            provideChipComponent = {
                val padding = ZigTheme.spacing.small
                TripSummaryRow(
                    Modifier.padding(horizontal = ZigTheme.spacing.small, vertical = padding),
                    state.summary,
                    testIds.bookingDetail.chips,
                )
            },
            testIdsSet = testIds.bookingDetail,
        )
        // The image is declared after the card, so where the two overlap it is drawn on top of the
        // card. It is anchored to the top end and takes half of the layout's width.
        TaggedImage(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth(0.5f)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            painterResource(imageRes),
            testIds.image,
            contentDescription = null,
        )
    }
}

/**
 * Splits the row 30% / 40% / 30% among pick-up, center and drop-off. Each location name is limited
 * to two lines with an ellipsis.
 */
@Composable
fun LocationRow(
    modifier: Modifier = Modifier,
    locationPickUp: String,
    locationDropOff: String,
    bookingTitleTestIdSet: BookingTitleTestIds,
    textColor: Color = ColorPalette.onBackground,
    centerContent: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pick-up text followed by a dotted line
        Row(
            modifier = Modifier.weight(0.3f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = locationPickUp,
                modifier = Modifier.testId(bookingTitleTestIdSet.pickUp),
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.titleSmall,
            )
            // Row measures the unweighted pick-up text first, and this weighted line takes
            // whatever width is left. A name that fills the 30% segment leaves the line with no
            // width.
            DottedLine(Modifier.weight(1f).height(1.dp), ColorPalette.secondary)
        }
        // Center slot between two dotted lines; falls back to the animation
        Row(
            modifier = Modifier.weight(0.4f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two weighted lines on either side of the center content share the leftover width
            // equally. For example, in a 160dp segment with the 56dp animation, each line gets
            // 52dp.
            DottedLine(Modifier.weight(1f).height(1.dp), ColorPalette.secondary)
            // A caller-supplied centerContent replaces the animation, and the animation's test tag
            // is then not applied.
            if (centerContent != null) {
                centerContent()
            } else {
                LoadingAnimation(
                    modifier = Modifier.size(56.dp).testId(bookingTitleTestIdSet.animation)
                )
            }
            DottedLine(Modifier.weight(1f).height(1.dp), ColorPalette.secondary)
        }
        // Dotted line followed by the drop-off text
        Row(
            modifier = Modifier.weight(0.3f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Mirrors the pick-up segment with the line first, so the drop-off text sits at the
            // right edge of its 30% share.
            DottedLine(Modifier.weight(1f).fillMaxWidth().height(1.dp), ColorPalette.secondary)
            Text(
                text = locationDropOff,
                modifier = Modifier.testId(bookingTitleTestIdSet.dropOff),
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.titleSmall,
            )
        }
    }
}

/**
 * Plays the raw loading Lottie animation in an endless loop at whatever size the modifier sets.
 */
@Composable
fun LoadingAnimation(modifier: Modifier) {
    // The composition is loaded asynchronously and stays null until loading finishes. The delegate
    // then updates and recomposes with the loaded composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    // IterateForever restarts progress from the beginning after each pass, so the animation never
    // stops while it is in composition.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}
