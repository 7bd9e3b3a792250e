/*
 * Holds data for making or editing a restaurant reservation, with a generated Moshi JSON adapter
 * and Java Serializable support. Restaurant, merchant and mode fields are set once at
 * construction, while guest, time, contact and location fields are vars filled in later.
 */
package com.ralrivio.marketplace_data.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BookingInfo(
    val restaurantId: String,
    val restaurantName: String,
    val restaurantImageUrl: String,
    val isEditMode: Boolean = false,
    var adults: Int = 1,
    var children: Int = 0,
    val reservationId: Int? = null,
    var dateTime: LocalDateTime? = null,
    var notes: String? = null,
    val timezone: String,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var phoneCountryCode: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var address: String = "",
    var transitTime: Int = 0,
    var cuisines: String? = null,
    val merchantId: String,
    val merchantPhone: String? = null,
    val merchantLat: Double? = null,
    val merchantLong: Double? = null
) : Serializable {

    /**
     * Puts the last name first, and a null part prints as "null", so lastName null and firstName
     * "Ana" gives "null Ana".
     */
    val name: String
        get() {
            return "$lastName $firstName"
        }
}
