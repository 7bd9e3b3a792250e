/*
 * Renders the rate-driver screen as a stateless Compose view. All data shown comes from
 * RateDriverViewState and DriverTippingFormState, and every user event is sent out through
 * onAction as a RateDriverUiAction. RateDriverContent stacks a toolbar, a scrolling card and a
 * fixed bottom button bar. The card holds driver details, the star rating with category chips and
 * a feedback box, a status line, a tip banner, the tipping form and optional confetti. The
 * category and feedback layout appears only after a non-zero rating while the screen is not yet
 * rated. The file-level opt-in lets experimental foundation APIs be used anywhere in the file.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.compose.foundation.ExperimentalFoundationApi
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ralrivio.accompanist.designsystem.component.CdgZigAdaptiveMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigLottieAnimation
import com.ralrivio.accompanist.designsystem.component.CdgZigCircularLoadingIndicator
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.theme.Barlow as barlow
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.extension.clearFocusOnTouch
import com.ralrivio.core.util.extension.clickableWithHapticFeedback
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.ui.UiText
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.RatingBar
import com.ralrivio.ngp.car_ride_ui.custom.compose.ScrollIndicator
import com.ralrivio.ngp.car_ride_ui.tipping.DriverTippingFormSection
import com.ralrivio.ngp.car_ride_ui.tipping.DriverTippingFormState
import com.ralrivio.ngp.car_ride_ui.tipping.shouldShowTippingSection
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
import com.ralrivio.ngp.car_ride_ui.util.extensions.defaultDriverPhoto
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch

/**
 * Entry point for the screen; it decides nothing itself and only forwards user events to onAction.
 * It emits two root nodes: the screen Column and, after it, the loading indicator. How they
 * overlap is therefore decided by the caller's layout. onBottomControlBarHeightChanged fires
 * whenever the bottom bar is measured with a new size, so callers can offset overlays above it.
 */
@Composable
fun RateDriverContent(
    state: RateDriverViewState,
    tippingFormState: DriverTippingFormState,
    onAction: (RateDriverUiAction) -> Unit,
    modifier: Modifier = Modifier,
    showTipSuccessConfetti: Boolean = false, // when true, the confetti animation is shown below the content
    onBottomControlBarHeightChanged: (Int) -> Unit = {},
) {
    // Belongs to the scrolling card below. ServiceLayout's bringIntoView requests scroll this same
    // container to reveal the feedback box.
    val scrollState = rememberScrollState()

    // The outer column splits height between the toolbar plus card (weighted) and the BottomBar,
    // which is measured first at its natural height. The bar therefore stays pinned at the bottom
    // and never scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CdgZigColor.color08)
            .statusBarAware()
            .clearFocusOnTouch()
            .fsUnmask(),
    ) {
        // weight(1f) gives this column every pixel left after the BottomBar, and spacedBy puts a
        // medium gap between the toolbar and the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        ) {
            // The toolbar sits outside the scroll container, so it stays in place while the card
            // content scrolls.
            Toolbar(
                showBackButton = state.showBackButton,
                onBackClicked = { onAction(RateDriverUiAction.OnBackClicked) },
            )

            // Order matters: clip and background come before verticalScroll, so the rounded top
            // corners and white card stay fixed while only the content inside moves. Moving
            // verticalScroll earlier would make the corners scroll away with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(
                        RoundedCornerShape(
                            topStart = MaterialTheme.spacing.medium,
                            topEnd = MaterialTheme.spacing.medium,
                        ),
                    )
                    .background(color = CdgZigColor.color17)
                    .verticalScroll(scrollState),
            ) {
                // Driver section
                DriverSection(
                    state = state,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.spacing.medium,
                            top = MaterialTheme.spacing.extraSmall,
                            end = MaterialTheme.spacing.medium,
                        ),
                )

                // Each rating callback wraps the raw value in its matching RateDriverUiAction. The
                // section keeps no rating or message state of its own, so the shown values change
                // only when the caller sends back a new state.
                RatingSection(
                    state = state,
                    onRatingChanged = { value -> onAction(RateDriverUiAction.OnRateChanged(value)) },
                    onCategoryItemSelected = { item -> onAction(RateDriverUiAction.OnCategoryItemSelected(item)) },
                    onFeedbackMessageChanged = { message -> onAction(RateDriverUiAction.OnFeedbackMessageChanged(message)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.spacing.medium, bottom = MaterialTheme.spacing.extraLarge),
                )

                // Status message
                val statusMessage by remember(state.status) {
                    // derivedStateOf reads plain fields of state, not Compose State objects, so
                    // only the remember key state.status makes this recompute. Any new input used
                    // in the when must also be added to the key.
                    derivedStateOf {
                        // The when has no else branch, so it must cover every RateDriverStatus;
                        // adding a status value means adding a branch here.
                        when (state.status) {
                            RateDriverStatus.Rated -> R.string.rate_driver_message_feedback_received
                            RateDriverStatus.Tipped -> R.string.rate_driver_message_tip_received
                            // None maps to null, which makes the let below skip the status Text
                            // entirely instead of showing an empty line.
                            RateDriverStatus.None -> null
                        }
                    }
                }
                // messageRes is a string resource id, resolved with stringResource only when a
                // message exists.
                statusMessage?.let { messageRes ->
                    Text(
                        modifier = Modifier
                            .padding(
                                start = MaterialTheme.spacing.medium,
                                end = MaterialTheme.spacing.medium,
                                bottom = MaterialTheme.spacing.medium,
                            ),
                        text = stringResource(messageRes),
                        color = CdgZigColor.color14,
                        textAlign = TextAlign.Center,
                        style = CdgZigTextStyle.bodyLarge,
                    )
                }

                // The banner depends only on tippedAmount being non-null, not on status. An empty
                // or non-numeric amount still shows the banner.
                if (tippingFormState.tippedAmount != null) {
                    TipSuccessfullyPaidBanner(
                        tippedAmount = tippingFormState.tippedAmount.toDoubleOrNull().orZero().formatTwoDecimals(),
                        currencySymbol = tippingFormState.currencySymbol,
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.spacing.medium),
                    )
                }

                // Both flags must be true: the view state's rating check and the tipping form's
                // own rule. Either one alone keeps the form hidden.
                val shouldShowTippingSection =
                    state.isRatingValidForTipping && tippingFormState.shouldShowTippingSection
                // Keyed on the Boolean, so the effect restarts only when the flag flips.
                // OnTippingSectionViewed is sent on each false-to-true change, and also on first
                // composition if the flag starts true. Nothing is sent when it turns false.
                LaunchedEffect(shouldShowTippingSection) {
                    if (shouldShowTippingSection) {
                        // This runs inside a coroutine launched by LaunchedEffect, so onAction is
                        // called after composition, not during it.
                        onAction(RateDriverUiAction.OnTippingSectionViewed)
                    }
                }
                // Uses AnimatedVisibility's default enter and exit transitions. While hidden,
                // DriverTippingFormSection is removed from composition, so any remembered state
                // inside it is lost.
                AnimatedVisibility(
                    visible = shouldShowTippingSection,
                ) {
                    // Arguments are positional and must follow DriverTippingFormSection's declared
                    // order. The three lambdas map, in order, to preset selection, custom amount
                    // input and the payment item tap. The Modifier and the two Boolean flags are
                    // passed as fixed values.
                    DriverTippingFormSection(
                        tippingFormState,
                        { amount -> onAction(RateDriverUiAction.OnPresetTipAmountSelected(amount)) },
                        { input -> onAction(RateDriverUiAction.OnCustomTipAmountChanged(input)) },
                        { onAction(RateDriverUiAction.OnPaymentItemClicked) },
                        Modifier,
                        true,
                        false,
                        onClearCustomTip = { onAction(RateDriverUiAction.OnClearTipAmount) },
                    )
                }

                // Keeps extraLarge space under the tipping form so the last item does not sit
                // against the bottom bar's divider.
                CdgZigSpacer(height = MaterialTheme.spacing.extraLarge)

                // The confetti is appended at the end of the scrolling content, after the tipping
                // form, rather than drawn as an overlay.
                if (showTipSuccessConfetti) {
                    // The weighted Spacer is meant to push the animation toward the bottom of the
                    // card's content area before it is drawn.
                    Spacer(modifier = Modifier.weight(1f))
                    // The animation is laid out at full width and a fixed 212dp height. The raw
                    // resource is passed by name and the trailing 2 is passed positionally to the
                    // animation component.
                    CdgZigLottieAnimation(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(212.dp),
                        rawRes = R.raw.anim_confetti_blown_up,
                        2,
                    )
                }
            }
        }

        // The reported size is in pixels, and only its height is passed on.
        BottomBar(
            modifier = Modifier
                .onSizeChanged { size -> onBottomControlBarHeightChanged(size.height) },
            type = state.buttonType,
            isButtonEnabled = state.isButtonEnabled,
            onClick = { onAction(RateDriverUiAction.OnSubmitClicked) },
        )
    }

    // Shown when state.isLoading is true and animated with the default fade and expand
    // transitions. It does not block input by itself; whether it covers the content depends on the
    // caller's container.
    AnimatedVisibility(
        visible = state.isLoading,
    ) {
        // The indicator takes no state, so it only reflects isLoading through the surrounding
        // visibility.
        CdgZigCircularLoadingIndicator()
    }
}

/**
 * A fixed 56dp bar whose title is always centered, with an optional back arrow on the start side.
 */
@Composable
private fun Toolbar(
    showBackButton: Boolean,
    onBackClicked: () -> Unit,
) {
    // Box lets the title and back button overlap, each placed by its own align, so showing the
    // button never shifts the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = CdgZigColor.color08),
    ) {
        // Title
        Text(
            text = stringResource(R.string.rate_driver_title),
            modifier = Modifier
                .padding(horizontal = 64.dp)
                .align(Alignment.Center)
                .testIdTag(stringResource(R.string.test_id_lbl_rate_driver_title)),
            color = CdgZigColor.color17,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.titleLarge,
        )

        // Back button
        if (showBackButton) {
            // Clicks go straight to onBackClicked. The icon has a null contentDescription, so
            // accessibility services get no label for this button.
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .align(Alignment.CenterStart),
            ) {
                // The arrow comes from a local drawable; it gets no tint argument, so Icon uses
                // its default tint.
                Icon(
                    painter = painterResource(R.drawable.ic_back_arrow),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Shows the driver's photo beside name, vehicle number and vehicle type, all read directly from
 * state.
 */
@Composable
private fun DriverSection(
    state: RateDriverViewState,
    modifier: Modifier = Modifier,
) {
    // The Coil ImageRequest builder needs a Context, taken from the composition.
    val context = LocalContext.current
    // placeholder covers the time while loading and error covers a failed load, so both states
    // fall back to defaultDriverPhoto. The request is rebuilt on each recomposition of this
    // function.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(state.driverProfileUrl)
            .placeholder(defaultDriverPhoto)
            .error(defaultDriverPhoto)
            .build(),
    )

    // spacedBy with CenterHorizontally adds large spacing between avatar and details. The details
    // column's weight(1f) takes the remaining width, so long names wrap within two lines and then
    // ellipsize.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large, Alignment.CenterHorizontally),
    ) {
        // Avatar
        Image(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(CdgZigColor.color13)
                .testIdTag(stringResource(R.string.test_id_img_rate_driver_ride_type)),
            painter = painter,
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        // Driver details
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Driver name
            Text(
                text = state.driverName,
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_rate_driver_driver_name)),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelMediumBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // Vehicle number
            Text(
                text = state.vehicleNumber,
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_rate_driver_vehicle_number)),
                style = TextStyle(
                    color = CdgZigColor.color08,
                    fontFamily = barlow,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    lineHeight = 28.sp,
                ),
            )

            // Vehicle type
            Text(
                text = state.vehicleType,
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_rate_driver_vehicle_type)),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelLarge,
            )
        }
    }
}

/**
 * Hosts the star bar and, below it, the animated category and feedback layout. Its only local
 * state is the derived visibility flag.
 */
@Composable
private fun RatingSection(
    state: RateDriverViewState,
    onRatingChanged: (Float) -> Unit,
    onCategoryItemSelected: (SurveyCategory) -> Unit,
    onFeedbackMessageChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Top and Start alignment apply to children that don't override them; the star bar overrides
    // this with CenterHorizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Stars
        RatingBar(
            Modifier
                .align(Alignment.CenterHorizontally)
                .testIdTag(stringResource(R.string.test_id_btn_rate_driver_star_rating)),
            painterResource(R.drawable.ic_taxi_star_gray),
            painterResource(R.drawable.ic_taxi_star_yellow),
            DpSize(40.dp, 40.dp),
            MaterialTheme.spacing.medium,
            !state.status.isRated,
            true,
            true,
            currentRate = state.rating.toFloat(),
            onRateChange = onRatingChanged,
        )

        // Service layout
        val showServiceLayout by remember(state.status, state.rating) {
            // This is recomputed only when the remember keys status or rating change, because it
            // reads plain values. Adding another condition requires adding its field to the keys.
            derivedStateOf {
                // Example: with rating 3 and an unrated status the layout shows. With rating 0, or
                // after the status becomes rated, it hides, even if categories exist.
                !state.status.isRated && state.rating > 0
            }
        }

        // The enter and exit animations expand from and shrink toward the top edge, so the layout
        // unfolds downward from under the stars.
        AnimatedVisibility(
            visible = showServiceLayout,
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            // ServiceLayout leaves composition when hidden, so its list scroll position and focus
            // flag reset the next time it appears.
            ServiceLayout(
                state = state,
                onCategoryItemSelected = onCategoryItemSelected,
                onFeedbackMessageChanged = onFeedbackMessageChanged,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Renders the horizontal category chips with a progress indicator and the feedback text box. It
 * keeps the box scrolled into view while it has focus or changes size.
 */
@Composable
private fun ServiceLayout(
    state: RateDriverViewState,
    onCategoryItemSelected: (SurveyCategory) -> Unit,
    onFeedbackMessageChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured once so the LazyRow padding and indicator below share the same spacing values.
    val spacing = MaterialTheme.spacing

    // Categories
    val categoriesListState = rememberLazyListState()
    // Despite its name, this requester is attached to the message box below, so bringIntoView
    // scrolls the outer card until the message box is visible.
    val categoriesBringIntoViewRequester = remember { BringIntoViewRequester() }
    // Scope for bringIntoView, which is a suspend call and cannot run from the size and focus
    // callbacks directly.
    val coroutineScope = rememberCoroutineScope()
    // Holds whether the message box currently has focus. Despite its name, it is set only from
    // onFocusChange below, and onSizeChanged uses it to decide whether to scroll again.
    val isScrolledToEnd = remember { mutableStateOf(false) }

    // categories is the LaunchedEffect key, so a different list (by equality) resets the row.
    val categories = state.currentRatingCategories
    // Scrolls back to the first chip each time a new category list arrives, so a row left scrolled
    // to the end doesn't open the new list mid-way.
    LaunchedEffect(categories) {
        categoriesListState.scrollToItem(0)
    }

    // Horizontal scroll progress of the categories row, between 0 and 1
    val isOverScrolled by remember {
        // The progress is estimated from the first visible item's size times the item count, so it
        // assumes equal-width chips. Example: 6 chips of 100px and a 300px viewport give
        // contentWidth 600. With first visible index 1 and offset 50, progress is 150 / (600 -
        // 300) = 0.5.
        derivedStateOf {
            val layoutInfo = categoriesListState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            // Before the row has laid out any item there is nothing to measure, so progress
            // reports 0.
            if (visibleItems.isEmpty()) {
                0f
            } else {
                val totalItemsCount = layoutInfo.totalItemsCount
                // Viewport width in pixels is taken from the layout info's start and end offsets
                // rather than the modifier size.
                val viewportWidth = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
                val firstItem = visibleItems.first()
                val contentWidth = totalItemsCount * firstItem.size
                // Guards against dividing by zero or a negative number when every chip already
                // fits; progress is then 0.
                if (contentWidth > viewportWidth) {
                    (
                        (categoriesListState.firstVisibleItemIndex * firstItem.size +
                            categoriesListState.firstVisibleItemScrollOffset).toFloat() /
                            (contentWidth - viewportWidth)
                        ).coerceIn(0f, 1f)
                } else {
                    // Content that doesn't overflow reports 0, matching the state where the
                    // indicator is hidden.
                    0f
                }
            }
        }
    }

    // The indicator and the smaller bottom padding are used only when the row can scroll in either
    // direction, meaning the chips overflow the width.
    val showScrollIndicator by remember {
        derivedStateOf { categoriesListState.canScrollForward || categoriesListState.canScrollBackward }
    }

    // Categories come first, then the label and message box; the message box is always present
    // even when there are no categories.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty category list the LazyRow and indicator are skipped, and only the feedback
        // label and box remain.
        if (state.currentRatingCategories.isNotEmpty()) {
            // When the indicator shows, the row's bottom padding shrinks to small, and the
            // extraLarge gap moves under the indicator instead. This keeps the total gap above the
            // feedback label similar.
            LazyRow(
                state = categoriesListState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (showScrollIndicator) spacing.small else spacing.extraLarge),
                contentPadding = PaddingValues(horizontal = spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(spacing.medium),
            ) {
                // Keys must be unique: LazyRow rejects duplicate keys, so two categories sharing a
                // categoryId fail at runtime. Stable keys also keep each chip's state attached to
                // its category when the list changes.
                items(
                    items = state.currentRatingCategories,
                    key = { item -> item.categoryId },
                ) { item ->
                    CategoryItem(
                        category = item,
                        isSelected = state.selectedCategories.any { it.categoryId == item.categoryId },
                        onItemSelected = onCategoryItemSelected,
                    )
                }
            }

            // Positional arguments follow ScrollIndicator's declared order: the 0..1 progress, the
            // modifier, then three fixed Dp sizes.
            if (showScrollIndicator) {
                // The progress value is read through a delegate backed by derivedStateOf, so
                // scrolling the row re-reads it without rebuilding the list.
                ScrollIndicator(
                    isOverScrolled,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = spacing.extraLarge),
                    16.dp,
                    40.dp,
                    8.dp,
                )
            }
        }

        // Feedback message
        Text(
            text = stringResource(R.string.rate_driver_message),
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
            color = CdgZigColor.color16,
            style = CdgZigTextStyle.labelLarge,
        )

        // Small gap between the "rate driver" label and the message box.
        CdgZigSpacer(height = MaterialTheme.spacing.extraSmall)

        // Content is shown from state.message and each edit goes to onFeedbackMessageChanged. The
        // box holds no text of its own, so the caller must echo each edit back in state.
        CdgZigAdaptiveMessageBox(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.medium)
                .fillMaxWidth()
                .bringIntoViewRequester(categoriesBringIntoViewRequester)
                .onSizeChanged {
                    // Only while focused: if the box grows, for example as the text wraps or a
                    // keyboard-driven resize occurs, the card is scrolled again so the enlarged
                    // box stays visible.
                    if (isScrolledToEnd.value) {
                        // Launched on the remembered scope because onSizeChanged is not a
                        // coroutine. Each size change starts a new request.
                        coroutineScope.launch {
                            categoriesBringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            value = state.message,
            placeholder = stringResource(R.string.rate_driver_message_hint),
            onFocusChange = { isShown ->
                isScrolledToEnd.value = isShown
                if (isShown) {
                    // On gaining focus the flag is set first, then the card scrolls the box into
                    // view. Losing focus only clears the flag and does not scroll.
                    coroutineScope.launch {
                        categoriesBringIntoViewRequester.bringIntoView()
                    }
                }
            },
            onValueChange = onFeedbackMessageChanged,
        )
    }
}

/**
 * A fixed 80dp-wide tappable chip: a round icon with a selection ring, and its name underneath.
 * Taps report the category and leave selection to the caller.
 */
@Composable
private fun CategoryItem(
    category: SurveyCategory,
    isSelected: Boolean,
    onItemSelected: (SurveyCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click modifier comes before padding, so the whole 80dp column, including its padding, is
    // the tap target. Ripple is turned off, leaving haptic feedback and the ring as the only
    // feedback.
    Column(
        modifier = modifier
            .width(80.dp)
            .clickableWithHapticFeedback(useRippleEffect = false) {
                // The same category is sent on every tap, whether selected or not; toggling is
                // decided by whoever handles OnCategoryItemSelected.
                onItemSelected(category)
            }
            .padding(MaterialTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer circle's background is the selection ring; unselected, it is transparent, so
        // the chip keeps its size in both states.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(
                    color = if (isSelected) {
                        // Selected state: this color fills the 4dp band left around the inner 64dp
                        // circle, forming the ring.
                        CdgZigColor.color05
                    } else {
                        // Transparent keeps the 4dp padding, so selecting a chip never shifts the
                        // layout.
                        Color.Transparent
                    },
                    shape = CircleShape,
                ),
        ) {
            // 4dp padding plus the 64dp circle gives a 72dp chip, which fits inside the 80dp
            // column after its extraSmall padding.
            Box(
                modifier = Modifier
                    .padding(4.dp) // Adding spaces between background and image
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(color = CdgZigColor.color13, shape = CircleShape),
            ) {
                // The icon URL can be null, as in the previews. The inner circle's background then
                // stays visible behind the empty image.
                val iconUrl = category.iconUrl
                // AsyncImage fills and clips to the inner circle; it has no placeholder or error
                // image set here.
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                )
            }
        }

        // Large space between the icon and the category name.
        CdgZigSpacer(height = MaterialTheme.spacing.large)

        // Category name
        Text(
            text = category.category,
            textAlign = TextAlign.Center,
            color = if (isSelected) CdgZigColor.color08 else CdgZigColor.color27,
            style = CdgZigTextStyle.captionLarge,
        )
    }
}

/**
 * Shows a check icon and a localized "tip paid" message. The caller passes an already formatted
 * amount and a currency symbol.
 */
@Composable
fun TipSuccessfullyPaidBanner(
    tippedAmount: String,
    currencySymbol: String,
    modifier: Modifier = Modifier,
) {
    // Clip and background use the same 12dp rounded shape, so the background and any touch ripples
    // share the corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(12.dp))
            .background(
                color = CdgZigColor.color28,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(MaterialTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 24dp check icon; unlike the other images in this screen, it has a content
        // description.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_mark_successful),
            contentDescription = "Successfully checked",
        )

        // Symbol and amount are joined without a space into one format argument. For example, a
        // symbol and "2.00" become a single string placed into the resource.
        Text(
            text = stringResource(R.string.rate_driver_message_tip_successfully_paid, "$currencySymbol$tippedAmount"),
            color = CdgZigColor.color27,
            style = CdgZigTextStyle.labelMediumBold,
        )
    }
}

/**
 * A divider plus one full-width button; its label is chosen by type, and it is enabled by
 * isButtonEnabled.
 */
@Composable
private fun BottomBar(
    type: RateButtonType,
    isButtonEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The hosting View is needed to trigger haptic feedback from the click lambda.
    val view = LocalView.current

    // Maps the type to a string resource id, remembered per type. The when has no else branch, so
    // each RateButtonType needs a branch here.
    val buttonText = remember(type) {
        when (type) {
            RateButtonType.Skip -> R.string.rate_driver_cta_skip
            RateButtonType.Feedback -> R.string.rate_driver_cta_submit_feedback
            RateButtonType.Tip -> R.string.rate_driver_cta_send_tip
            RateButtonType.TipAndFeedback -> R.string.rate_driver_cta_submit_and_tip
        }
    }

    // Defined outside the Box so the button always gets fillMaxWidth regardless of changes to the
    // Box padding.
    val buttonModifier = Modifier.fillMaxWidth()

    // The Column reports its full height, divider included, to the onSizeChanged set by
    // RateDriverContent.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 1dp line separating the fixed bar from the scrolling card above.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = CdgZigColor.color13,
        )

        // The extra 50dp bottom padding is part of the measured bar height, and so part of the
        // value reported to onBottomControlBarHeightChanged.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = CdgZigColor.color17)
                .padding(
                    start = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.medium,
                    end = MaterialTheme.spacing.medium,
                    bottom = 50.dp,
                ),
        ) {
            // Haptic feedback runs first, then onClick; both happen only when the button is
            // enabled, since disabled buttons ignore taps.
            filledButtonByType(
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onClick.invoke()
                },
                modifier = buttonModifier,
                buttonType = ButtonTypes.LIGHT_BLUE,
                enabled = isButtonEnabled,
                text = {
                    Text(
                        text = stringResource(buttonText),
                        color = CdgZigColor.color17,
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                },
            )
        }
    }
}

/**
 * Preview of the rated-then-editing flow: rating 3 with two current categories, so the service
 * layout, chips and message box are visible.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreview() {
    // The three categories share one answer range and survey type and have null icons, so the
    // chips render only their circle background.
    val feedbackRatings = listOf(
        SurveyCategory(
            categoryId = "1",
            answerFrom = 1,
            answerTo = 5,
            category = "Good Road Knowledge",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "2",
            answerFrom = 1,
            answerTo = 5,
            category = "Great Service",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "3",
            answerFrom = 1,
            answerTo = 5,
            category = "Friendliness",
            iconUrl = null,
            surveyType = "RATING",
        ),
    )
    // Only the first two categories are made current, so the chip row shows two items while the
    // config holds all three.
    val currentCategories = listOf(feedbackRatings[0], feedbackRatings[1])

    // Back button on and default tipping state, so this preview shows no tipping form.
    RateDriverContent(
        state = RateDriverViewState(
            showBackButton = true,
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 3,
            ratingCategoriesConfig = RatingCategoriesConfig(ratingCategoriesIconsLow = feedbackRatings),
            currentRatingCategories = currentCategories,
            message = "",
            isButtonEnabled = true,
        ),
        tippingFormState = DriverTippingFormState(),
        onAction = { /* No-op */ },
    )
}

/**
 * Same rating data as the first preview, but with tipping turned on in the form state. The form
 * still appears only if the state's tipping rules also allow it.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreviewTipping() {
    // These categories match the first preview's list, so only the tipping flag differs between
    // the two.
    val feedbackRatings = listOf(
        SurveyCategory(
            categoryId = "1",
            answerFrom = 1,
            answerTo = 5,
            category = "Good Road Knowledge",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "2",
            answerFrom = 1,
            answerTo = 5,
            category = "Great Service",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "3",
            answerFrom = 1,
            answerTo = 5,
            category = "Friendliness",
            iconUrl = null,
            surveyType = "RATING",
        ),
    )
    // Two of three categories are shown as chips here as well.
    val currentCategories = listOf(feedbackRatings[0], feedbackRatings[1])

    // showBackButton is left at its default here, unlike the first preview.
    RateDriverContent(
        state = RateDriverViewState(
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 3,
            ratingCategoriesConfig = RatingCategoriesConfig(ratingCategoriesIconsLow = feedbackRatings),
            currentRatingCategories = currentCategories,
            message = "",
            isButtonEnabled = true,
        ),
        tippingFormState = DriverTippingFormState(isTippingEnabled = true),
        onAction = { /* No-op */ },
    )
}

/**
 * Previews the finished tip: Tipped status selects the "tip received" message, and a non-null
 * tippedAmount shows the paid banner.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreviewTipping_AlreadyTipped() {
    // Rating is 0, so the service layout stays hidden whatever the status is.
    RateDriverContent(
        state = RateDriverViewState(
            status = RateDriverStatus.Tipped,
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 0,
            message = "",
            isButtonEnabled = true,
        ),
        tippingFormState = DriverTippingFormState(
            isTippingEnabled = true,
            tippedAmount = "2.00",
            currencySymbol = "S$",
        ),
        onAction = { /* No-op */ },
    )
}

/**
 * Previews a custom tip entry with an error text set, with the last preset (the "Custom" entry)
 * selected.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreviewTipping_Error() {
    // The final entry has an empty amount and emoji and acts as the custom-amount option in these
    // presets.
    val presetTipAmounts = listOf(
        PresetTipAmount(
            amount = "1",
            emoji = "👋",
            displayAmount = "S$1",
        ),
        PresetTipAmount(
            amount = "2",
            emoji = "😊",
            displayAmount = "S$2",
        ),
        PresetTipAmount(
            amount = "3",
            emoji = "😄",
            displayAmount = "S$3",
        ),
        PresetTipAmount(
            amount = "5",
            emoji = "😘",
            displayAmount = "S$5",
        ),
        PresetTipAmount(
            amount = "10",
            emoji = "😍",
            displayAmount = "S$10",
        ),
        PresetTipAmount(
            amount = "",
            emoji = "",
            displayAmount = "Custom",
        ),
    )
    // isButtonEnabled is false here, so the bottom button renders disabled next to the tip error.
    RateDriverContent(
        state = RateDriverViewState(
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 5,
            isButtonEnabled = false,
        ),
        tippingFormState = DriverTippingFormState(
            isTippingEnabled = true,
            presetTipAmounts = presetTipAmounts,
            selectedPresetTipAmount = presetTipAmounts.lastOrNull(),
            currencySymbol = "S$",
            customTipAmount = "1000",
            customTipError = UiText.DynamicString("Maximum tip amount is $50"),
        ),
        onAction = { /* No-op */ },
    )
}

/**
 * Rating 5 with categories given only in the high-icon config and no current categories, plus
 * preset tip amounts and none selected.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreviewTipping_WithPresetAmounts() {
    // Only two categories here; they are placed in the high config, not in
    // currentRatingCategories.
    val feedbackRatings = listOf(
        SurveyCategory(
            categoryId = "1",
            answerFrom = 1,
            answerTo = 5,
            category = "Good Road Knowledge",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "2",
            answerFrom = 1,
            answerTo = 5,
            category = "Great Service",
            iconUrl = null,
            surveyType = "RATING",
        ),
    )

    // The same six presets as the error preview, with the custom entry last.
    val presetTipAmounts = listOf(
        PresetTipAmount(
            amount = "1",
            emoji = "👋",
            displayAmount = "S$1",
        ),
        PresetTipAmount(
            amount = "2",
            emoji = "😊",
            displayAmount = "S$2",
        ),
        PresetTipAmount(
            amount = "3",
            emoji = "😄",
            displayAmount = "S$3",
        ),
        PresetTipAmount(
            amount = "5",
            emoji = "😘",
            displayAmount = "S$5",
        ),
        PresetTipAmount(
            amount = "10",
            emoji = "😍",
            displayAmount = "S$10",
        ),
        PresetTipAmount(
            amount = "",
            emoji = "",
            displayAmount = "Custom",
        ),
    )

    // currentRatingCategories is left at its default, so no chip row is expected unless that
    // default holds items.
    RateDriverContent(
        state = RateDriverViewState(
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 5,
            ratingCategoriesConfig = RatingCategoriesConfig(ratingCategoriesIconsHigh = feedbackRatings),
            isButtonEnabled = true,
        ),
        tippingFormState = DriverTippingFormState(
            isTippingEnabled = true,
            presetTipAmounts = presetTipAmounts,
            currencySymbol = "S$",
        ),
        onAction = { /* No-op */ },
    )
}

/**
 * Previews a selected preset with the combined "submit and tip" button label.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreviewTipping_PresetSelected() {
    // Same six presets; index 1 is selected below.
    val presetTipAmounts = listOf(
        PresetTipAmount(
            amount = "1",
            emoji = "👋",
            displayAmount = "S$1",
        ),
        PresetTipAmount(
            amount = "2",
            emoji = "😊",
            displayAmount = "S$2",
        ),
        PresetTipAmount(
            amount = "3",
            emoji = "😄",
            displayAmount = "S$3",
        ),
        PresetTipAmount(
            amount = "5",
            emoji = "😘",
            displayAmount = "S$5",
        ),
        PresetTipAmount(
            amount = "10",
            emoji = "😍",
            displayAmount = "S$10",
        ),
        PresetTipAmount(
            amount = "",
            emoji = "",
            displayAmount = "Custom",
        ),
    )

    // buttonType TipAndFeedback selects the combined label in BottomBar.
    RateDriverContent(
        state = RateDriverViewState(
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 5,
            isButtonEnabled = true,
            buttonType = RateButtonType.TipAndFeedback,
        ),
        tippingFormState = DriverTippingFormState(
            isTippingEnabled = true,
            presetTipAmounts = presetTipAmounts,
            selectedPresetTipAmount = presetTipAmounts[1],
            currencySymbol = "S$",
        ),
        onAction = { /* No-op */ },
    )
}

/**
 * Previews the custom-amount path: the custom entry is selected and a valid amount is typed.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreviewTipping_CustomAmount() {
    // Same six presets; the last one is selected below.
    val presetTipAmounts = listOf(
        PresetTipAmount(
            amount = "1",
            emoji = "👋",
            displayAmount = "S$1",
        ),
        PresetTipAmount(
            amount = "2",
            emoji = "😊",
            displayAmount = "S$2",
        ),
        PresetTipAmount(
            amount = "3",
            emoji = "😄",
            displayAmount = "S$3",
        ),
        PresetTipAmount(
            amount = "5",
            emoji = "😘",
            displayAmount = "S$5",
        ),
        PresetTipAmount(
            amount = "10",
            emoji = "😍",
            displayAmount = "S$10",
        ),
        PresetTipAmount(
            amount = "",
            emoji = "",
            displayAmount = "Custom",
        ),
    )

    // With a custom amount of 15 and no error, the form shows a valid custom entry together with
    // the combined button label.
    RateDriverContent(
        state = RateDriverViewState(
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 5,
            isButtonEnabled = true,
            buttonType = RateButtonType.TipAndFeedback,
        ),
        tippingFormState = DriverTippingFormState(
            isTippingEnabled = true,
            presetTipAmounts = presetTipAmounts,
            selectedPresetTipAmount = presetTipAmounts.lastOrNull(),
            currencySymbol = "S$",
            customTipAmount = "15",
        ),
        onAction = { /* No-op */ },
    )
}

/**
 * Same data as the first preview, used to show the loading indicator over the screen.
 */
@Preview(showBackground = true)
@Composable
private fun RateDriverContentPreview_Loading() {
    // Category data matches the first preview, so only isLoading differs.
    val feedbackRatings = listOf(
        SurveyCategory(
            categoryId = "1",
            answerFrom = 1,
            answerTo = 5,
            category = "Good Road Knowledge",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "2",
            answerFrom = 1,
            answerTo = 5,
            category = "Great Service",
            iconUrl = null,
            surveyType = "RATING",
        ),
        SurveyCategory(
            categoryId = "3",
            answerFrom = 1,
            answerTo = 5,
            category = "Friendliness",
            iconUrl = null,
            surveyType = "RATING",
        ),
    )
    // Two current categories are shown, as in the first preview.
    val currentCategories = listOf(feedbackRatings[0], feedbackRatings[1])

    // isLoading = true shows the loading indicator alongside the content.
    RateDriverContent(
        state = RateDriverViewState(
            isLoading = true,
            driverName = "Jordan Lee",
            vehicleNumber = "SHA9556D",
            vehicleType = "Standard Prius",
            rating = 3,
            ratingCategoriesConfig = RatingCategoriesConfig(ratingCategoriesIconsLow = feedbackRatings),
            currentRatingCategories = currentCategories,
            message = "",
            isButtonEnabled = true,
        ),
        tippingFormState = DriverTippingFormState(),
        onAction = { /* No-op */ },
    )
}
