package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceGroup
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceType
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.toLocalTime
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** Checks an input and tells the outcome. */
fun interface Validator<I, O> {
    fun validate(input: I): O
}

/** A pick-up moment and the booking limits it must keep. */
data class ValidationInput(
    val pickUpAt: LocalDateTime,
    val config: ConfigDetail,
    val now: LocalDateTime = LocalDateTime.now(),
)

sealed class ValidationResult {
    object Valid : ValidationResult()
    /** Closer to now than the last-minute limit. */
    object TooLate : ValidationResult()
    /** Further ahead than the advance-booking limit. */
    object TooFarAhead : ValidationResult()
}

private fun ConfigDetail.limit(value: Int, unit: String): Duration =
    if (unit.startsWith("Day", ignoreCase = true)) Duration.ofDays(value.toLong())
    else if (unit.startsWith("Min", ignoreCase = true)) Duration.ofMinutes(value.toLong())
    else Duration.ofHours(value.toLong())

/** Whether a pick-up date lies within the advance-booking window. */
class DateValidator {
    operator fun invoke(date: LocalDate, config: ConfigDetail, today: LocalDate = LocalDate.now()): Boolean =
        !date.isBefore(today) &&
            !date.atStartOfDay().isAfter(today.atStartOfDay().plus(config.limit(config.advanceBookingValue, config.advanceBookingUnit)))
}

/** The pick-up moment against the last-minute and advance-booking limits. */
class ValidatorImpl(private val dateValidator: DateValidator = DateValidator()) : Validator<ValidationInput, ValidationResult> {
    override fun validate(input: ValidationInput): ValidationResult = with(input) {
        when {
            pickUpAt.isBefore(now.plus(config.limit(config.lastMinBookingValue, config.lastMinBookingUnit))) -> ValidationResult.TooLate
            !dateValidator(pickUpAt.toLocalDate(), config, now.toLocalDate()) -> ValidationResult.TooFarAhead
            else -> ValidationResult.Valid
        }
    }
}

/** Whether the booking form holds enough to go on to the bus choice. */
class FormValidator(private val validator: Validator<ValidationInput, ValidationResult> = ValidatorImpl()) {
    operator fun invoke(state: BookingFormState, validations: Collection<Boolean>): Boolean {
        val form = state.form
        val date = form.date ?: return false
        val hours = form.hours ?: return false
        if (state.pickUp?.addressString.isNullOrEmpty() || state.dropOff?.addressString.isNullOrEmpty()) return false
        if (form.errorDate != null || form.errorTime != null || form.passengers <= 0 || validations.any { !it }) return false
        when (state.selectedBookingOption.type) {
            ServiceType.TwoWay -> if (form.returnTime == null) return false
            ServiceType.Disposal -> if (form.numberOfHours <= 0) return false
            ServiceType.OneWay -> Unit
        }
        val config = state.config ?: return true
        return validator.validate(ValidationInput(date.atTime(hours.toLocalTime()), config)) == ValidationResult.Valid
    }
}

/** Turns a form's UI state into what the next step takes. */
fun interface CharterFormTransformer<S, F> {
    operator fun invoke(state: S): F
}

/** The booking form as the booking session takes it: pick-up in epoch milliseconds, duration in whole hours. */
class BookingFormTransformer : CharterFormTransformer<BookingFormState, BookingForm> {
    override fun invoke(state: BookingFormState): BookingForm {
        val form = state.form
        val type = state.selectedBookingOption.type
        val pickUpTime = form.hours?.toLocalTime()
        val pickUpAt = if (form.date != null && pickUpTime != null) form.date.atTime(pickUpTime) else null
        val duration = when (type) {
            ServiceType.OneWay -> null
            ServiceType.Disposal -> form.numberOfHours
            // the return is on the pick-up day, or the day after when its time is not later
            ServiceType.TwoWay -> form.returnTime?.toLocalTime()?.let { back ->
                if (pickUpTime == null) null
                else Duration.between(pickUpTime, back).let { if (it.isNegative || it.isZero) it.plusDays(1) else it }
                    .let { ((it.toMinutes() + 59) / 60).toInt() }
            }
        }
        return BookingForm(
            serviceType = type,
            serviceGroup = state.selectedBusType,
            pickupAddress = state.pickUp,
            dropOffAddress = state.dropOff,
            pickupDatetime = pickUpAt?.atZone(ZoneId.of("Asia/Singapore"))?.toInstant()?.toEpochMilli(),
            duration = duration,
            passenger = form.passengers,
            luggage = form.luggageOrBicycle.toIntOrNull(),
        )
    }
}
