package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceType
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.Hours
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import org.threeten.bp.LocalDate

/** A charter category, by the configuration name its booking limits are kept under. */
data class CharterCategory(val id: String)

/** One of the trip kinds the form offers. */
data class BookingOption(val type: ServiceType, val isSelected: Boolean = false)

/** Which picker dialog the form shows; Default shows none. */
enum class ActionTarget { Default, Date, PickUpTime, ReturnTime }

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
    val pickUp: AddressDomain? = null,
    val dropOff: AddressDomain? = null,
    val updateUI: Boolean = false,
    val bookingTypes: List<BookingOption> = ServiceType.entries.mapIndexed { i, type -> BookingOption(type, i == 0) },
    val selectedBookingOption: BookingOption = bookingTypes.first(),
    val favourite: FavouriteEntity? = null,
    /** Results of field checks made outside the form's own rules, by field. */
    val validation: Map<String, Boolean> = emptyMap(),
)

sealed class BookingFormSideEffect {
    /** Whether the form holds enough to go on, and the form as the booking takes it. */
    data class Validated(val isValid: Boolean, val bookingForm: BookingForm) : BookingFormSideEffect()
}
