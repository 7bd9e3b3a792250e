/*
 * Declares the repository contracts the charter domain layer calls: booking history, detail and
 * cancellation, add-ons, the booking-form session, fleets, policies, configuration and promo
 * codes. Every call suspends except getBookingSession, which returns a Flow so collectors get
 * later forms as they come. Add-on and session calls are keyed by a String referenceId, while
 * booked trips use Int ids.
 */
package com.ralrivio.cdg_comfortconnect.domain.repository

import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.FilterType
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.StartBookingSession
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.SubmitBookingSession
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.domain.model.promo.ApplyPromoParams
import com.ralrivio.cdg_comfortconnect.domain.model.promo.RemovePromoParams
import kotlinx.coroutines.flow.Flow

/** The charter bookings the customer has made. */
interface CcBookingRepository {
    /**
     * The FilterType decides which bookings the returned list holds.
     */
    suspend fun getBookingHistory(filterType: FilterType): List<BookingItem>
    suspend fun cancelBooking(bookingId: Int, reason: String)
    /**
     * Booked trips are looked up by an Int id, unlike the String ids of sessions and promo calls.
     */
    suspend fun getBookingDetail(bookingId: Int): BookingDetailDm
}

interface AddOnRepository {
    suspend fun getAddons(referenceId: String): List<AddOn>
    suspend fun updateAddOns(referenceId: String, addOns: List<AddOn>)
}

interface BookingFormRepository {
    /**
     * Emitted forms may be null, so collectors must handle a session that has no form.
     */
    fun getBookingSession(referenceId: String): Flow<BookingForm?>
    suspend fun submitBookingSession(params: SubmitBookingSession.SubmitBookingParams)
    suspend fun startBookingSession(params: StartBookingSession.StartBookingParams): String
}

interface FleetsRepository {
    /**
     * Fleets are saved and read back under the same fleetId key.
     */
    suspend fun saveFleets(fleetId: String, fleets: List<FleetsDm>)
    suspend fun getFleets(fleetId: String): List<FleetsDm>
}

interface PolicyRepository {
    suspend fun getPolicy(category: String, policyType: String): String
}

interface ConfigRepository {
    suspend fun getConfigDetails(configName: String): ConfigDetail
}

interface PromoRepository {
    suspend fun applyPromoCode(params: ApplyPromoParams)
    /**
     * Removing a promo needs both the session's referenceId and the bookingId, as
     * RemovePromoParams carries both.
     */
    suspend fun removePromoCode(params: RemovePromoParams)
}
