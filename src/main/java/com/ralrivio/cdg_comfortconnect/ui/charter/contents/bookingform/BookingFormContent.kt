/*
 * Renders a charter booking form in Jetpack Compose, driven by a BookingFormViewModel whose
 * container exposes a state flow and a side-effect flow. The main composable collects that state
 * and pushes incoming favourite JSON and pick-up/drop-off addresses into the view model through
 * launched effects. It re-runs validation whenever the state changes and forwards Validated side
 * effects to onContentChanged. User taps call view-model actions such as actionDialog, which sets
 * formState and so picks the date or time picker drawn above the scrolling column. Return-time or
 * hours fields appear only for the matching book type, and helpers draw section titles, the
 * booking-type tabs, the read-only bus type field and the pick-up/drop-off box.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.component.CdgTab
import com.ralrivio.accompanist.designsystem.component.TabConfig
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as automationId
import com.ralrivio.accompanist.designsystem.utils.customClickable
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.model.BookType
import com.ralrivio.core.compose.theme.CdgStrokeColor
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.utils.getMoshi
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker.ShowDatePicker as BookingDatePicker
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker.ShowTimePicker as BookingTimePicker
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as CdgZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as CdgZigTypography
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.ChooseDateField as DateField
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.NumberOfHoursField as HoursField
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.PassengerField as PassengerCountField
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.ChooseTimeField as PickUpTimeField
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BicycleLuggageField as RemarksField
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.ChooseReturnTimeField as ReturnTimeField

/**
 * pickUpLocation and dropOffLocation only feed the view model; the box further down shows
 * bookingFormState.pickUp and dropOff, so a new address appears only after the view model has
 * stored it. favouriteString defaults to empty, which skips parsing entirely.
 */
@Composable
fun BookingFormContent(
    paddingValues: PaddingValues,
    pickUpLocation: AddressDomain,
    dropOffLocation: AddressDomain,
    onClickPickUpDropOff: (
        pickUpAddress: AddressDomain?,
        dropOffAddress: AddressDomain?,
        isSwap: Boolean
    ) -> Unit,
    favouriteString: String = "",
    viewModel: BookingFormViewModel,
    onContentChanged: (isEnoughData: Boolean, BookingForm) -> Unit
) {
    val spacing = CdgZigTheme.spacing
    // collectAsState starts from the state flow's current value, so the first frame already uses
    // the view model's state, and each new state recomposes the whole form.
    val bookingFormState by viewModel.container.stateFlow.collectAsState()
    val scrollState = rememberScrollState()

    // Passed as the third lambda of every picker so focus can be cleared from inside the dialog.
    val focusManager = LocalFocusManager.current

    // A favourite passed in as JSON is handed to the view model
    LaunchedEffect(favouriteString) {
        if (favouriteString.isNotEmpty()) {
            // Keyed on favouriteString, so it runs only when the string changes. Moshi's fromJson
            // returns null only for a JSON null; malformed text throws instead.
            val favouriteEntity = getMoshi().adapter(FavouriteEntity::class.java).fromJson(favouriteString)
            if (favouriteEntity != null) {
                viewModel.storeFavouriteItem(favouriteEntity)
            }
        }
    }

    LaunchedEffect(
        pickUpLocation.addressString,
        dropOffLocation.addressString
    ) {
        // Nothing is stored while the pick-up text is empty, even if the drop-off has text.
        // Because the keys are the two address strings, a change to other AddressDomain fields
        // with identical text does not re-run this block.
        if (pickUpLocation.addressString.isNotEmpty()) {
            viewModel.storePickUpDropOffAddresses(
                pickUpLocation,
                dropOffLocation
            )
        }
    }

    // Keyed on the view model instance, so one collector lives while that instance stays the same;
    // onContentChanged is a plain lambda, so each handler finishes before collectLatest could
    // cancel it.
    LaunchedEffect(viewModel) {
        viewModel.container.sideEffectFlow.collectLatest {
            when (it) {
                is BookingFormSideEffect.Validated -> onContentChanged(it.isValid, it.bookingForm)
            }
        }
    }

    // Keyed on the form state, so validation runs only when that state changes.
    LaunchedEffect(bookingFormState) {
        viewModel.runValidation()
    }

    // Picker dialog for the current form state
    when (bookingFormState.formState) {
        // None and BusType draw nothing here; BusType is set by the bus type field, but no picker
        // for it is composed in this function.
        FormState.None -> Unit

        FormState.BusType -> Unit

        // The first lambda of each picker sets formState back to None, which drops the picker from
        // composition on the next recomposition. The date window comes from
        // dateRange.minDays.first and maxDays.first, with 0 and 365 when no range is loaded.
        FormState.Date -> {
            BookingDatePicker(
                { viewModel.actionDialog(FormState.None) },
                { viewModel.storeDate(it) },
                { focusManager.clearFocus() },
                bookingFormState.dateRange?.minDays?.first ?: 0,
                bookingFormState.dateRange?.maxDays?.first ?: 365
            )
        }

        FormState.PickUpTime -> {
            // Gets the chosen date and, as hours, the same dateRange.minDays.first used for the
            // date picker's minimum, defaulting to 0.
            BookingTimePicker(
                { viewModel.actionDialog(FormState.None) },
                stringResource(R.string.select_pick_up_time),
                { viewModel.storeHours(it) },
                { focusManager.clearFocus() },
                selectedDate = bookingFormState.formData.date,
                hours = bookingFormState.dateRange?.minDays?.first ?: 0
            )
        }

        FormState.ReturnTime -> {
            // The true is passed positionally together with the pick-up time. Within this file,
            // ReturnTime is only requested after a pick-up time exists, so that time is normally
            // non-null here.
            BookingTimePicker(
                { viewModel.actionDialog(FormState.None) },
                stringResource(R.string.select_return_time),
                { viewModel.storeReturnTime(it) },
                { focusManager.clearFocus() },
                true,
                bookingFormState.formData.pickUpTime
            )
        }
    }

    // Padding is applied before fillMaxSize and verticalScroll, so the scrolling area sits inside
    // the scaffold insets. animateContentSize animates height changes such as the return-time or
    // hours field appearing when the book type switches.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column {
            Text(
                text = stringResource(R.string.bus_type),
                modifier = Modifier.automationId("lblBusType"),
                color = CdgZigColors.title,
                style = CdgZigTypography.heading
            )
            Spacer(Modifier.height(spacing.large))
            // Shows the bus type's name; a tap only asks the view model to switch formState to
            // BusType.
            SelectedBusTypeField(
                selectedText = bookingFormState.selectedBusType.name,
                onClick = { viewModel.actionDialog(FormState.BusType) }
            )
        }

        Column {
            Text(
                text = stringResource(R.string.booking_details),
                modifier = Modifier.automationId("lblBookingDetails"),
                color = CdgZigColors.title,
                style = CdgZigTypography.heading
            )
            Spacer(Modifier.height(spacing.medium))
            // The tapped item is handed over whole; which tab is selected comes back only through
            // bookingTypes and each item's isSelected.
            TypeSelectionRow(
                items = bookingFormState.bookingTypes,
                onChoose = { bookingType ->
                    viewModel.toggleBookingType(bookingType)
                }
            )
        }

        Column {
            SectionTitle(
                modifier = Modifier.automationId("lblPUDO"),
                title = stringResource(R.string.pick_up_drop_off)
            )
            Spacer(Modifier.height(4.dp))
            val pickUpAddress = bookingFormState.pickUp
            // A selected favourite replaces the drop-off address
            val dropOffAddress = if (bookingFormState.pickUpFavourite != null) {
                // toAddressDomain converts the favourite so PickUpDropOffView receives an
                // AddressDomain in both branches; the !! relies on the null check on the line
                // above.
                FavouriteEntity.ModelMapper.toAddressDomain(bookingFormState.pickUpFavourite!!)
            } else {
                bookingFormState.dropOff
            }

            PickUpDropOffView(
                pickUp = pickUpAddress,
                dropOff = dropOffAddress,
                onClick = onClickPickUpDropOff
            )
        }

        // An unset date shows as an empty string, and formatDisplayDate runs only on a non-null
        // date.
        val dateToDisplay = bookingFormState.formData.date?.let { formatDisplayDate(it) } ?: ""
        DateField(
            dateToDisplay,
            bookingFormState.formData.dateError,
            { viewModel.actionDialog(FormState.Date) }
        )

        val timeToDisplay = bookingFormState.formData.pickUpTime?.let { formatDisplayTime(it) } ?: ""
        PickUpTimeField(
            timeToDisplay,
            bookingFormState.formData.pickUpTimeError,
            {
                // A date has to be chosen before the pick-up time
                val dateText = bookingFormState.formData.date?.let { formatDisplayDate(it) } ?: ""
                // The test is on the formatted text, so a null date, or one that formats to blank,
                // counts as not chosen.
                if (dateText.isNotBlank()) {
                    viewModel.actionDialog(FormState.PickUpTime)
                } else {
                    // Instead of opening the picker, an error string resource is stored for the
                    // date field.
                    viewModel.setErrorDate(R.string.select_date)
                }
            }
        )

        when (bookingFormState.selectedBookType.bookType) {
            BookType.TwoWay -> {
                // This error is derived on each recomposition from the two times rather than read
                // from state, and it stays null until both are set. Example: with both times set
                // and isReturnTimeInvalid returning true, the field gets return_time_error. This
                // is a resource id, while the hours error below is an already resolved String.
                val returnTimeError = if (bookingFormState.formData.pickUpTime != null &&
                    bookingFormState.formData.returnTime != null
                ) {
                    if (isReturnTimeInvalid(
                            bookingFormState.formData.pickUpTime!!,
                            bookingFormState.formData.returnTime!!
                        )
                    ) {
                        R.string.return_time_error
                    } else {
                        null
                    }
                } else {
                    null
                }
                val returnTimeToDisplay =
                    bookingFormState.formData.returnTime?.let { formatDisplayTime(it) } ?: ""
                ReturnTimeField(
                    returnTimeToDisplay,
                    returnTimeError,
                    {
                        // A pick-up time has to be chosen before the return time
                        val pickUpTimeText =
                            bookingFormState.formData.pickUpTime?.let { formatDisplayTime(it) } ?: ""
                        // Same guard as the pick-up time field: without a pick-up time the picker
                        // stays closed and an error resource is stored through setErrorTime.
                        if (pickUpTimeText.isNotBlank()) {
                            viewModel.actionDialog(FormState.ReturnTime)
                        } else {
                            viewModel.setErrorTime(R.string.select_pick_up_time)
                        }
                    }
                )
            }

            BookType.Hourly -> {
                val hours = bookingFormState.formData.hours
                val hourLimits = BookingLimits.hourly
                // Zero hours shows no error, any other value outside the limits does
                val hoursError = if (hours !in hourLimits.minHours..hourLimits.maxHours && hours != 0) {
                    stringResource(R.string.hours_error)
                } else {
                    null
                }
                // Every change is stored straight away; the error above is recomputed from the
                // stored value on the next recomposition.
                HoursField(
                    hours,
                    hoursError,
                    onChanged = { viewModel.storeNumberOfHours(it) }
                )
            }

            else -> Unit
        }

        // Both columns take weight(1f), so passengers and remarks split the width evenly. The 10
        // dp padding on each inner side leaves 20 dp between them.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(end = 10.dp)
            ) {
                PassengerCountField(
                    bookingFormState.formData.passengers,
                    { viewModel.storePassenger(it) }
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(start = 10.dp)
            ) {
                // The hint depends on the selected bus type through remarksHint. The change
                // callback stores it.toString(), so whatever value the field reports is saved as
                // text.
                RemarksField(
                    RemarksInputType.default,
                    remarksHint(bookingFormState.selectedBusType),
                    bookingFormState.formData.remarks,
                    bookingFormState.formData.showRemarksHint,
                    { viewModel.storeLuggageOrBicycle(it.toString()) }
                )
                // While showRemarksHint is set, this fades in from 0.4 alpha with the default spec
                // and fades out over 250 ms. Its content is an empty Text, so what appears and
                // disappears is a blank line's height under the remarks field.
                AnimatedVisibility(
                    visible = bookingFormState.formData.showRemarksHint,
                    enter = fadeIn(initialAlpha = 0.4f),
                    exit = fadeOut(
                        animationSpec = tween(
                            durationMillis = 250
                        )
                    )
                ) {
                    Text(text = "")
                }
            }
        }

        // Together with the 16 dp spacedBy gap, this leaves 22 dp under the passenger and remarks
        // row at the end of the scroll content.
        Spacer(Modifier.height(6.dp))
    }
}

/**
 * Caption style with the subtitle colour copied into it. The modifier goes straight to the Text,
 * which lets callers attach test tags.
 */
@Composable
fun SectionTitle(modifier: Modifier = Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier,
        style = CdgZigTypography.caption.copy(
            color = CdgZigColors.subtitle
        )
    )
}

/**
 * Draws one CdgTab per item in list order, each 40 dp high and 4 dp apart, and an empty list gives
 * an empty row. Selection is only read from item.isSelected, which switches the label to onPrimary
 * and bold. A tap passes the item back without changing anything locally. Each label's test tag
 * comes from bookTypeTag of the item's type.
 */
@SuppressLint("DesignSystem")
@Composable
fun TypeSelectionRow(
    items: List<BookTypeItem>,
    onChoose: (BookTypeItem) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item ->
            CdgTab(
                Modifier.height(40.dp),
                { onChoose(item) },
                item.isSelected,
                TabConfig({}, true, "", null, null),
                content = {
                    Text(
                        text = item.label,
                        modifier = Modifier.automationId(bookTypeTag(item.type)),
                        color = if (item.isSelected) CdgZigColors.onPrimary else CdgZigColors.secondaryText,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = if (item.isSelected) CdgZigTypography.labelBold else CdgZigTypography.label
                    )
                },
                showIndicator = true
            )
        }
    }
}

/**
 * The field is disabled and read-only, so it takes no focus or typing, and onValueChange ignores
 * input. Taps reach onClick through customClickable on the field and through the trailing
 * IconButton, which draws no content of its own.
 */
@Composable
private fun SelectedBusTypeField(selectedText: String, onClick: () -> Unit) {
    val textStyle = CdgZigTypography.body.copy(color = CdgZigColors.bodyText)
    OutlinedTextField(
        value = selectedText,
        onValueChange = { },
        modifier = Modifier
            .automationId("lblBusTypeSelected")
            .fillMaxWidth()
            .customClickable(onClick = { onClick() }),
        enabled = false,
        readOnly = true,
        textStyle = textStyle,
        trailingIcon = {
            IconButton(
                onClick = onClick,
                modifier = Modifier.automationId("btnBusTypeSelect")
            ) {
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            focusedBorderColor = CdgStrokeColor,
            unfocusedBorderColor = CdgStrokeColor,
            disabledLabelColor = Color.Gray
        )
    )
}

/**
 * A white surface with an 8 dp rounded, 1 dp stroked border holds both addresses. In the
 * ConstraintLayout, the pick-up line is linked to the parent's top and the drop-off line to the
 * pick-up line's bottom, so the box's height follows the two texts.
 */
@Composable
private fun PickUpDropOffView(
    pickUp: AddressDomain,
    dropOff: AddressDomain,
    onClick: (AddressDomain?, AddressDomain?, Boolean) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
        border = BorderStroke(1.dp, CdgStrokeColor),
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            val (pickUpView, dropOffView) = createRefs()
            // Tapping the pick-up line passes isSwap = true and the drop-off line passes false.
            // Both addresses are passed in either case. Each line spans the row, so an empty one
            // can be tapped too.
            Text(
                text = pickUp.addressString,
                modifier = Modifier
                    .constrainAs(pickUpView) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .clickable { onClick(pickUp, dropOff, true) }
            )
            Text(
                text = dropOff.addressString,
                modifier = Modifier
                    .constrainAs(dropOffView) {
                        top.linkTo(pickUpView.bottom)
                    }
                    .fillMaxWidth()
                    .clickable { onClick(pickUp, dropOff, false) }
            )
        }
    }
}
