package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.cdg_comfortconnect.domain.model.ServiceGroup
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceType
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.Hours
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.toLocalTime
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

fun formatDisplayDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))

fun formatDisplayTime(time: Hours): String = time.toLocalTime().format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH))

/** A return that is not later in the day than the pick-up. */
fun isReturnTimeInvalid(pickUpTime: Hours, returnTime: Hours): Boolean =
    !returnTime.toLocalTime().isAfter(pickUpTime.toLocalTime())

/** The hours a hire may last, as the hours field takes them. */
data class HourLimits(val minHours: Int, val maxHours: Int)

object BookingLimits {
    val hourly = HourLimits(1, 99)
}

fun bookTypeTag(type: ServiceType): String = "btn${type.code}"

/** Whether the luggage field asks for bicycles as well: for a bus type other than the standard coach. */
fun remarksHint(busType: ServiceGroup): Boolean = busType != ServiceGroup.Standard

/** The luggage field's test tags. */
object RemarksInputType {
    val default = FieldTags("lblBicycleLuggage", "txtBicycleLuggageInput")
}
