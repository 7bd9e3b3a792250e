/*
 * Builds the landing screen of a shared bus booking flow in Compose. It stacks a back bar at the
 * top, a ticket summary button at the bottom and a lazily scrolled list of sections between them.
 * LandingScreen creates no state of its own: it reads the LandingState it is given and sends every
 * tap up through callbacks, so changes only appear when a new state arrives and the screen
 * recomposes. pickUpDropOffContent works out the hint texts, then renderSections adds keyed list
 * items in a fixed order; the ad banner, baggage counter and note are added only when their inputs
 * are non-null. The passenger and baggage rows share one pair of increase and decrease callbacks
 * and tag each call with an OptionalType, while SharedBusService.ZIG_AROUND switches the hint
 * strings and the passenger row styling.
 */
package com.ralrivio.shared.bus.ui.screens.landing

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton as AppButton
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import com.ralrivio.shared.bus.utils.SharedBusService
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.foundation.layout.Box
import java.time.format.DateTimeFormatter
import com.ralrivio.airport_shuttle_ui.screens.landing.LandingState
import com.ralrivio.shared.bus.LandingTestIdSet as LandingTestIds
import com.ralrivio.shared.bus.LocalBusTestIdSet as LocalTestIds
import androidx.compose.foundation.Image
import com.ralrivio.shared.bus.ui.common.pudocomponent.PickUpDropOffView
import com.ralrivio.shared.bus.ui.common.selection.DateSelection
import com.ralrivio.shared.bus.ui.common.selection.TimeSelection
import com.ralrivio.shared.bus.R
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.ralrivio.airport_shuttle_ui.screens.landing.CounterState
import com.ralrivio.shared.bus.ui.common.numberpicker.NumberPickerButton as CounterButton
import com.ralrivio.shared.bus.R.string as SharedBusStrings
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography

/**
 * Lays the three parts out in a ConstraintLayout: the back bar is tied to the parent top, the
 * summary button to the parent bottom, and the list is stretched between them. The test id set is
 * read once here and applied to the summary button's modifier.
 */
@SuppressLint("DesignSystem")
@Composable
fun LandingScreen(
    onBackPressed: () -> Unit,
    onClickPickUp: (isHaveData: Boolean) -> Unit,
    onClickDropOff: (isHaveData: Boolean) -> Unit,
    onClickDatePicker: () -> Unit,
    onClickTimePicker: () -> Unit,
    onIncreaseClicked: (OptionalType) -> Unit,
    onDecreaseClicked: (OptionalType) -> Unit,
    onNavigateToTicketSummary: () -> Unit,
    dateFormatter: DateTimeFormatter?,
    state: LandingState,
    onPudoAction: (() -> Unit)? = null,
    title: String,
    subTitle: String,
    headerImage: Int,
    adBanner: (@Composable () -> Unit)? = null,
    busService: SharedBusService
) {
    val testIdSet = LocalTestIds.current.landing
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Creates three references for the back bar, the list and the summary button; each is used
        // once in a constrainAs block below.
        val (btnBack, lazyColumn, btnSummary) = createRefs()

        backButtonBar(
            modifier = Modifier.constrainAs(btnBack) {
                top.linkTo(parent.top)
            },
            onBackPressed
        )

        // Content fills the space between the back bar and the summary button
        pickUpDropOffContent(
            Modifier.constrainAs(lazyColumn) {
                // The list's top follows the back bar and its bottom follows the summary button,
                // so changing either bar's height resizes the list.
                top.linkTo(btnBack.bottom)
                bottom.linkTo(btnSummary.top)
                // fillToConstraints sizes the list to exactly the space between the two anchors.
                // With the default wrap-content height, a long list could grow under the summary
                // button instead of scrolling.
                height = Dimension.fillToConstraints
            },
            state.promoCode,
            dateFormatter,
            onClickPickUp,
            onClickDropOff,
            onClickDatePicker,
            onClickTimePicker,
            onPudoAction,
            state,
            onIncreaseClicked,
            onDecreaseClicked,
            adBanner,
            title,
            subTitle,
            headerImage,
            busService
        )

        // The button is enabled only while state.isDateSelected is true, so the summary step stays
        // blocked until a date has been chosen.
        ticketSummaryButton(
            modifier = Modifier
                .constrainAs(btnSummary) {
                    bottom.linkTo(parent.bottom)
                }
                .testId(testIdSet.ticketSummaryButton),
            state.isDateSelected,
            onNavigateToTicketSummary
        )
    }
}

/**
 * Wraps the design-system button in a full-width Box so the constraint modifier and test id from
 * the caller land on the Box. The button's own modifier adds large padding on every side.
 */
@Composable
private fun ticketSummaryButton(
    modifier: Modifier,
    enable: Boolean,
    onNavigateToTicketSummary: () -> Unit
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The arguments are passed by position: click handler, modifier, enabled flag, button
        // type, then content. Their order must match the button's parameter list.
        AppButton(
            {
                onNavigateToTicketSummary()
            },
            Modifier
                .fillMaxWidth()
                .padding(PaddingValues(MaterialTheme.spacing.large)),
            enable,
            ButtonTypes.LIGHT_BLUE,
            {
                Text(text = stringResource(R.string.landing_ticket_summary))
            }
        )
    }
}

/**
 * Works out the two location hint strings, then hosts the LazyColumn that renderSections fills.
 * The OptIn is needed because LocalOverscrollConfiguration is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("DesignSystem")
@Composable
private fun pickUpDropOffContent(
    modifier: Modifier,
    dateSelected: String,
    dateFormat: DateTimeFormatter?,
    onClickPickUp: (isHaveData: Boolean) -> Unit,
    onClickDropOff: (isHaveData: Boolean) -> Unit,
    onClickDatePicker: () -> Unit,
    onClickTimePicker: () -> Unit,
    onPudoAction: (() -> Unit)? = null,
    state: LandingState,
    onIncreaseClicked: (OptionalType) -> Unit,
    onDecreaseClicked: (OptionalType) -> Unit,
    adBanner: (@Composable () -> Unit)? = null,
    title: String,
    subTitle: String,
    headerImage: Int,
    busService: SharedBusService
) {
    val testIdSet = LocalTestIds.current.landing
    // Labels inserted into the pick-up and drop-off hint texts
    val defaultLocationLabel = stringResource(R.string.landing_location_default)
    val alternateLocationLabel = stringResource(R.string.landing_location_alternate)

    // With ZIG_AROUND the pick-up hint is a fixed string and ignores whether a pick-up has data.
    // For other services the hint is formatted with the alternate label once pickup.hasData is
    // true, and with the default label otherwise.
    val pickUpHintText: String = if (busService == SharedBusService.ZIG_AROUND) {
        stringResource(R.string.landing_pick_up_hint_zig_around)
    } else {
        stringResource(
            R.string.landing_pick_up_hint,
            if (state.filter.pickup.hasData) alternateLocationLabel else defaultLocationLabel
        )
    }

    // Follows the same rule as the pick-up hint but checks dropOff.hasData, so each hint can show
    // a different label. For example, with a pick-up set and no drop-off, the pick-up hint uses
    // the alternate label and the drop-off hint uses the default one.
    val dropOffHintText: String = if (busService == SharedBusService.ZIG_AROUND) {
        stringResource(R.string.landing_drop_off_hint_zig_around)
    } else {
        stringResource(
            R.string.landing_drop_off_hint,
            if (state.filter.dropOff.hasData) alternateLocationLabel else defaultLocationLabel
        )
    }

    Column(modifier = modifier) {
        // Overscroll effect is disabled for the list
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // weight(1f) lets the LazyColumn take the whole height the Column gets from its
            // constraints. A lazy list needs a bounded height to work out which items are visible.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                // Every argument is passed by position, and several share a type: the two hint
                // strings, and the two counter callbacks. Swapping any such pair still compiles
                // but sends the wrong value to the row.
                renderSections(
                    this@LazyColumn,
                    title,
                    subTitle,
                    headerImage,
                    adBanner,
                    state,
                    onClickPickUp,
                    onClickDropOff,
                    onPudoAction,
                    testIdSet,
                    pickUpHintText,
                    dropOffHintText,
                    dateSelected,
                    onClickDatePicker,
                    dateFormat,
                    onClickTimePicker,
                    onDecreaseClicked,
                    onIncreaseClicked,
                    busService
                )
            }
        }
    }
}

/**
 * Not composable: it only registers items on the LazyListScope, and each item's content is
 * composed later, when it scrolls into view. Items appear in the order they are added here. Every
 * key must be unique within the list, because LazyColumn throws on duplicate keys.
 */
private fun renderSections(
    scope: LazyListScope,
    title: String,
    subTitle: String,
    headerImage: Int,
    adBanner: (@Composable () -> Unit)?,
    state: LandingState,
    onClickPickUp: (isHaveData: Boolean) -> Unit,
    onClickDropOff: (isHaveData: Boolean) -> Unit,
    onPudoAction: (() -> Unit)?,
    testIdSet: LandingTestIds,
    pickUpHintText: String,
    dropOffHintText: String,
    dateSelected: String,
    onClickDatePicker: () -> Unit,
    dateFormat: DateTimeFormatter?,
    onClickTimePicker: () -> Unit,
    onDecreaseClicked: (OptionalType) -> Unit,
    onIncreaseClicked: (OptionalType) -> Unit,
    busService: SharedBusService
) {
    // Title and subtitle header
    scope.item(key = "sub_header") {
        headerTitles(title, subTitle, headerImage)
    }

    // Pick-up / drop-off selection row
    scope.item(key = "PUDO") {
        PickUpDropOffContentRow(state, onClickPickUp, onClickDropOff, onPudoAction, testIdSet, pickUpHintText, dropOffHintText)
    }

    // Optional notice content
    if (adBanner != null) {
        scope.item(key = "notice_line") {
            adBanner()
        }
    }

    scope.item(key = "divide_row") {
        Divider()
    }

    scope.item(key = "detail_row") {
        DetailRowContent(testIdSet)
    }

    // Date and time selection
    scope.item(key = "date_time_row") {
        DateTimeRowContent(
            state,
            dateSelected,
            onClickDatePicker,
            testIdSet,
            dateFormat,
            onClickTimePicker
        )
    }

    // The passenger counter is always present, unlike the baggage counter below.
    scope.item(key = "optional_row_1") {
        PassengerRowContent(state, onDecreaseClicked, onIncreaseClicked, testIdSet, busService)
    }

    // Second optional row and its warning, only when the state provides it
    val baggage = state.baggage
    baggage?.let {
        scope.item(key = "optional_row_2") {
            BaggageRowContent(it, testIdSet, onDecreaseClicked, onIncreaseClicked)
        }

        scope.item(key = "warning_line") {
            NoteTextContent(testIdSet)
        }
    }
}

@Composable
private fun PickUpDropOffContentRow(
    state: LandingState,
    onClickPickUp: (isHaveData: Boolean) -> Unit,
    onClickDropOff: (isHaveData: Boolean) -> Unit,
    onPudoAction: (() -> Unit)?,
    testIdSet: LandingTestIds,
    pickUpHintText: String,
    dropOffHintText: String
) {
    // Passes the filter's pick-up and drop-off entries and the pudo test ids straight through to
    // the shared view. The hasData flag that the click callbacks take is supplied by that view.
    PickUpDropOffView(state.filter.pickup, state.filter.dropOff, onClickPickUp, onClickDropOff, onPudoAction, testIdSet.pudo, pickUpHintText, dropOffHintText)
}

@Composable
private fun DetailRowContent(testIdSet: LandingTestIds) {
}

@Composable
private fun DateTimeRowContent(
    state: LandingState,
    dateSelected: String,
    onClickDatePicker: () -> Unit,
    testIdSet: LandingTestIds,
    dateFormat: DateTimeFormatter?,
    onClickTimePicker: () -> Unit
) {
    // Splits the row into two columns of equal weight, date on the left and time on the right,
    // with medium spacing between them.
    Row(modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium), horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)) {
        Column(modifier = Modifier.weight(1f)) {
            // An empty dateSelected shows the placeholder string resource instead of a blank
            // field.
            DateSelection(date = dateSelected.ifEmpty { stringResource(R.string.m) }, onTap = onClickDatePicker, testIdSet = testIdSet.date)
        }
        Column(modifier = Modifier.weight(1f)) {
            // Takes the first shift option marked as selected. If none is selected, or its
            // pickUpTime is null, the time field shows the placeholder string.
            val shift = state.shiftOptions.firstOrNull { it.isSelected }
            // substringAfter('T') keeps only the text after the first 'T'; for example, "S1T08:15"
            // shows "08:15". A value with no 'T' is shown whole, because substringAfter then
            // returns the original string.
            TimeSelection(time = shift?.pickUpTime?.substringAfter('T') ?: stringResource(R.string.N), onTap = onClickTimePicker, testIdSet = testIdSet.time)
        }
    }
}

/**
 * The counter's state is read from the landing state during composition, so each new state reaches
 * the row on recomposition. The callbacks are shared with other rows and get tagged with
 * PASSENGERS here, so the handler can tell this row from the baggage row.
 */
@Composable
private fun PassengerRowContent(state: LandingState, onDecreaseClicked: (OptionalType) -> Unit, onIncreaseClicked: (OptionalType) -> Unit, testIdSet: LandingTestIds, busService: SharedBusService) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ZigTheme.spacing.md,
                top = 26.dp,
                end = ZigTheme.spacing.md
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The counter's current value, enabled flag, bounds, step size and adjustable flag are all
        // read from state.passengers, so bounds checks rely on whatever those fields hold.
        val counter = state.passengers
        // Arguments before testIdSet are positional. With ZIG_AROUND, both title and subtitle use
        // the accent style and the subtitle uses the accent container color; otherwise the title
        // is bodySecondary and the subtitle is body in textPrimary. Unlike the baggage row, no
        // limit is passed.
        CounterButton(
            counter.current,
            { onDecreaseClicked(OptionalType.PASSENGERS) },
            { onIncreaseClicked(OptionalType.PASSENGERS) },
            Modifier,
            stringResource(SharedBusStrings.passengersTitle),
            stringResource(SharedBusStrings.passengersSubtitle),
            counter.isEnabled,
            counter.min,
            counter.max,
            counter.stepSize,
            counter.isAdjustable,
            testIdSet = testIdSet.passengerCounter,
            subTitleStyle = if (busService == SharedBusService.ZIG_AROUND) ZigTypography.accent else ZigTypography.body,
            titleStyle = if (busService == SharedBusService.ZIG_AROUND) ZigTypography.accent else ZigTypography.bodySecondary,
            subTitleColor = if (busService == SharedBusService.ZIG_AROUND) ZigColors.accentContainer else ZigColors.textPrimary
        )
    }
}

/**
 * Unlike the passenger row, this takes the counter itself; the callbacks get tagged with BAGGAGE.
 */
@Composable
private fun BaggageRowContent(baggage: CounterState, testIdSet: LandingTestIds, onDecreaseClicked: (OptionalType) -> Unit, onIncreaseClicked: (OptionalType) -> Unit) {
    Row(
        modifier = Modifier
            .padding(
                start = ZigTheme.spacing.md,
                top = 36.dp,
                end = ZigTheme.spacing.md
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Matches the passenger counter's argument order but also passes baggage.limit, and passes
        // the test id set by position rather than by name, so it must stay in the slot right after
        // the limit.
        CounterButton(
            baggage.current,
            { onDecreaseClicked(OptionalType.BAGGAGE) },
            { onIncreaseClicked(OptionalType.BAGGAGE) },
            Modifier,
            stringResource(SharedBusStrings.baggageTitle),
            stringResource(SharedBusStrings.baggageSubtitle),
            baggage.isEnabled,
            baggage.min,
            baggage.max,
            baggage.stepSize,
            baggage.isAdjustable,
            baggage.limit,
            testIdSet.baggageCounter
        )
    }
}

@Composable
private fun NoteTextContent(testIdSet: LandingTestIds) {
    Row(
        modifier = Modifier
            .padding(
                start = ZigTheme.spacing.md,
                top = ZigTheme.spacing.md,
                end = ZigTheme.spacing.md
            )
            .fillMaxWidth()
    ) {
        // Joins two string resources into one text: the prefix in body style, then the note in
        // bodyEmphasis. stringResource can be called inside this builder because
        // buildAnnotatedString runs its lambda inline, within the composable.
        val noteLabel = buildAnnotatedString {
            withStyle(ZigTypography.body.toSpanStyle()) {
                append(stringResource(SharedBusStrings.notePrefix))
            }
            withStyle(ZigTypography.bodyEmphasis.toSpanStyle()) {
                append(stringResource(SharedBusStrings.noteText))
            }
        }

        // The style argument sets the base style, and the span styles from the annotated string
        // override it for the text they cover.
        Text(
            text = noteLabel,
            style = ZigTypography.body,
            modifier = Modifier.testId(testIdSet.note)
        )
    }
}

/**
 * Draws only the back icon button, whose click runs onBackPressed directly. Its test id comes from
 * the landing header set, which headerTitles also uses.
 */
@Composable
fun backButtonBar(modifier: Modifier, onBackPressed: () -> Unit) {
    val testIds = LocalTestIds.current.landing.header
    // Back button bar UI
    Row(
        modifier = modifier
            .fillMaxWidth(), // Ensures the row takes full width
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBackPressed,
            modifier = Modifier.testId(testIds.backButton)
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null
            )
        }
    }
}

/**
 * Lays the two texts out in a column on the left and the image on the right; SpaceBetween pushes
 * them to opposite ends of the full-width row.
 */
@Composable
private fun headerTitles(title: String, subTitle: String, headerImage: Int) {
    val testIds = LocalTestIds.current.landing.header
    // Title and subtitle header UI with an image at the end
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // The title is limited to one line; a longer title is cut at the line end.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.medium)
                    .testId(testIds.title),
                color = ZigColors.textPrimary,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.heading
            )
            Text(
                text = subTitle,
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.medium)
                    .testId(testIds.subTitle),
                color = ZigColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.body
            )
        }
        // The image has a fixed size of 155dp whatever the title length. headerImage must be a
        // valid drawable resource id, because painterResource throws on an id it cannot resolve.
        Image(
            modifier = Modifier
                .size(155.dp)
                .testId(testIds.image),
            painter = painterResource(id = headerImage),
            contentDescription = null
        )
    }
}
