/*
 * Order state for a merchant and store, serializable through a Moshi-generated adapter and Java
 * Serializable. Its one derived property, isMerchantOpen, checks the device clock against today's
 * take-away windows.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaHour
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.squareup.moshi.JsonClass
import java.io.Serializable
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class OrderInfo(
    val merchantId: String,
    val merchantImageUrl: String,
    val storeId: String,
    var userID: String,
    val merchantName: String,
    val prepTime: Int? = null,
    val closingTime: String? = null,
    val outletApiCode: String,
    val selectedMenu: MarketPlaceMenu? = null,
    var selectedMenuList: MutableList<MarketPlaceMenu> = mutableListOf(),
    var promotion: Promotion? = null,
    val cuisineString: String? = null,
    var brandCode: String? = null,
    var isRetrievedFromDB: Boolean = false,
    var takeAwayHours: List<EunoiaHour> = emptyList(),
    val paymentCardID: String? = null,
    val specialRequest: String? = null,
    var fulfillmentTime: Long? = null,
    var minAdvancedDays: Int? = 0,
    var maxAdvancedDays: Int? = 0,
    var isAdvancedTimeToday: Boolean? = false,
    val storeObject: OrderStore? = null
) : Serializable {
    /**
     * Recomputed on every read from LocalDateTime.now(), so the result can change between reads.
     */
    val isMerchantOpen: Boolean
        get() {
            // With no hours configured, the merchant is treated as closed.
            if (takeAwayHours.isEmpty()) {
                return false
            }

            val currentLocalDateTime = LocalDateTime.now()

            val today = mutableListOf<EunoiaHour>()
            // Keeps only the entries for the current weekday. DayOfWeek.valueOf throws if a
            // dayOfWeek string is not an exact enum name such as MONDAY.
            takeAwayHours.filter { currentLocalDateTime.dayOfWeek == DayOfWeek.valueOf(it.dayOfWeek) }.map { today.add(it) }

            for (todayTA in today) {
                // Only the hour, minute and second of each bound are used, placed on today's date.
                // Their own date parts are ignored.
                val startLocalDateTime = LocalDateTime.of(currentLocalDateTime.year, currentLocalDateTime.monthValue, currentLocalDateTime.dayOfMonth, todayTA.startDateTime.hour, todayTA.startDateTime.minute, todayTA.startDateTime.second)
                val endLocalDateTime = LocalDateTime.of(currentLocalDateTime.year, currentLocalDateTime.monthValue, currentLocalDateTime.dayOfMonth, todayTA.endDateTime.hour, todayTA.endDateTime.minute, todayTA.endDateTime.second)

                // Both bounds are strict, so the exact start or end instant counts as closed. A
                // window whose end is earlier than its start, such as 22:00 to 02:00, runs past
                // midnight.
                val wrapsMidnight = endLocalDateTime < startLocalDateTime
                // For a 22:00 to 02:00 window, 23:30 is after the start and 01:00 is before the
                // end, so both count as open.
                if (wrapsMidnight && (currentLocalDateTime > startLocalDateTime || currentLocalDateTime < endLocalDateTime)) {
                    return true
                }
                // For 09:00 to 17:00, 12:00 is open. A window whose start equals its end never
                // matches.
                if (currentLocalDateTime > startLocalDateTime && currentLocalDateTime < endLocalDateTime) {
                    return true
                }
            }

            // Reached when no window for today contains the current time.
            return false
        }
}
