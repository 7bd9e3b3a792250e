package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceGroup
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceType
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.model.BookType
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.Hours
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import org.threeten.bp.LocalDate

/** A charter category, by the configuration name its booking limits are kept under. */
data class CharterCategory(val id: String)

/** One of the trip kinds the form offers. */
data class BookingOption(val type: ServiceType, val isSelected: Boolean = false) {
    /** The tab's text. */
    val label: String get() = type.code
    internal val bookType: BookType
        get() = when (type) {
            ServiceType.OneWay -> BookType.OneWay
            ServiceType.TwoWay -> BookType.TwoWay
            ServiceType.Disposal -> BookType.Hourly
        }
}

typealias BookTypeItem = BookingOption

/** Which picker dialog the form shows; None (Default) shows none. */
enum class ActionTarget {
    None, BusType, Date, PickUpTime, ReturnTime;

    companion object {
        val Default = None
    }
}

typealias FormState = ActionTarget

/** The bookable window from the configuration, each end as (hours from now, the configured unit). */
data class DateRange(val minDays: Pair<Int, String>, val maxDays: Pair<Int, String>)

/** The form's fields as the form screen shows them; the errors are string resources. */
data class BookingFormData(
    val date: LocalDate?,
    val dateError: Int?,
    val pickUpTime: Hours?,
    val pickUpTimeError: Int?,
    val returnTime: Hours?,
    /** Hours of a hire. */
    val hours: Int,
    val passengers: Int,
    /** Bicycles or luggage pieces. */
    val remarks: Int,
    /** Whether the luggage count is flagged as more than the bus takes. */
    val showRemarksHint: Boolean,
)

/** The form's fields; the errors are string resources. */
data class BookingFormFields(
    val passengers: Int = 0,
    val luggageOrBicycle: String = "",
    val date: LocalDate? = null,
    val errorDate: Int? = null,
    val hours: Hours? = null,
    val errorTime: Int? = null,
    val returnTime: Hours? = null,
    val numberOfHours: Int = 0,
)

data class BookingFormState(
    val categories: List<CharterCategory> = listOf(CharterCategory("Charter")),
    val config: ConfigDetail? = null,
    val form: BookingFormFields = BookingFormFields(),
    val actionTarget: ActionTarget = ActionTarget.Default,
    val pickUp: AddressDomain = AddressDomain(),
    val dropOff: AddressDomain = AddressDomain(),
    val updateUI: Boolean = false,
    val bookingTypes: List<BookingOption> = ServiceType.entries.mapIndexed { i, type -> BookingOption(type, i == 0) },
    val selectedBookingOption: BookingOption = bookingTypes.first(),
    val favourite: FavouriteEntity? = null,
    /** Results of field checks made outside the form's own rules, by field. */
    val validation: Map<String, Boolean> = emptyMap(),
    /** The kind of bus: the service group the session is started in. */
    val selectedBusType: ServiceGroup = ServiceGroup.Standard,
) {
    // The names the form screen reads these under.
    val formState: FormState get() = actionTarget
    val pickUpFavourite: FavouriteEntity? get() = favourite
    val selectedBookType: BookTypeItem get() = selectedBookingOption
    val formData: BookingFormData
        get() = BookingFormData(
            form.date, form.errorDate, form.hours, form.errorTime, form.returnTime, form.numberOfHours, form.passengers,
            form.luggageOrBicycle.toIntOrNull() ?: 0, false,
        )
    val dateRange: DateRange?
        get() = config?.let {
            DateRange(
                it.lastMinBookingValue.inHours(it.lastMinBookingUnit) to it.lastMinBookingUnit,
                it.advanceBookingValue.inHours(it.advanceBookingUnit) to it.advanceBookingUnit,
            )
        }
}

private fun Int.inHours(unit: String): Int = when {
    unit.startsWith("Day", ignoreCase = true) -> this * 24
    unit.startsWith("Min", ignoreCase = true) -> (this + 59) / 60
    else -> this
}

sealed class BookingFormSideEffect {
    /** Whether the form holds enough to go on, and the form as the booking takes it. */
    data class Validated(val isValid: Boolean, val bookingForm: BookingForm) : BookingFormSideEffect()
}

/** What the booking form reports: a submitted form and whether it holds enough to go on. */
sealed class FormEvent {
    data class Submit(val isValid: Boolean, val form: BookingForm?) : FormEvent()
}
