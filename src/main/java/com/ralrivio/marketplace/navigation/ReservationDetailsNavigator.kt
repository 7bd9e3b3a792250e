/*
 * Turns taps on the reservation details screen into actions on the marketplace graph. Each call
 * gets the NavTrigger anew from the lambda, so it navigates with whichever trigger is current at
 * that time. Editing builds a BookingInfo from the reservation and its merchant and hands it to
 * the booking screen. The other routes pass their arguments straight to a generated action.
 */
package com.ralrivio.marketplace.navigation

import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.marketplace.ui.home.myorders.detail.ReservationDetailsFragmentDirections
import com.ralrivio.marketplace_data.model.BookingInfo
import com.ralrivio.marketplace_data.model.reservation.ReservationDetails
import com.ralrivio.marketplace_data.model.reservation.ReservationMerchant
import com.ralrivio.navigation.utils.NavTrigger

/** Routes out of the reservation details screen. */
interface ReservationDetailsNavigator {
    /** The table booking screen in edit mode, with the reservation's party, time and contact. */
    fun navigateToEditReservation(details: ReservationDetails, merchant: ReservationMerchant?, merchantId: String)
    /**
     * Leaves for the marketplace home screen.
     */
    fun navigateToBrowse()
    /**
     * The report sheet for the reservation [reservationId], with its promo, merchant and
     * restaurant name.
     */
    fun navigateToReportError(reservationId: String, promoCode: String?, merchantId: String?, restaurantName: String?)
    fun navigateToDirections(merchant: MerchantDirection)
}

/** The reservation details' routes on the marketplace graph's actions, on the NavTrigger of the time of each call. */
class ReservationDetailsNavigatorImpl(private val navTrigger: () -> NavTrigger) : ReservationDetailsNavigator {
    /**
     * The merchant is optional. With a null merchant, the image URL and address become empty
     * strings and the phone and coordinates stay null, while every other field still comes from
     * details.
     */
    override fun navigateToEditReservation(details: ReservationDetails, merchant: ReservationMerchant?, merchantId: String) {
        // isEditMode is always true here. merchantId comes from the parameter, not from details or
        // merchant, so the caller picks the merchant the booking is tied to.
        val bookingInfo = BookingInfo(
            restaurantId = details.restaurantId,
            restaurantName = details.restaurantName,
            restaurantImageUrl = merchant?.imageURL.orEmpty(),
            isEditMode = true,
            adults = details.adults,
            children = details.children,
            reservationId = details.reservationId,
            dateTime = details.getLocalDateTime(),
            notes = details.notes,
            timezone = details.timezone,
            firstName = details.firstName,
            lastName = details.lastName,
            email = details.email,
            phoneNumber = details.phoneNumber,
            phoneCountryCode = details.phoneCountryCode,
            address = merchant?.address.orEmpty(),
            merchantId = merchantId,
            merchantPhone = merchant?.phone,
            merchantLat = merchant?.lat,
            merchantLong = merchant?.long,
        )
        // The BookingInfo is the booking action's only argument.
        navTrigger().navigate(ReservationDetailsFragmentDirections.actionReservationDetailsFragmentToBookTableFragment(bookingInfo))
    }

    override fun navigateToBrowse() =
        navTrigger().navigate(ReservationDetailsFragmentDirections.actionBookTableFragmentToMpHomeFragment())

    /**
     * The arguments go by position. Swapping promoCode and merchantId, both nullable strings,
     * would still compile but would pass the wrong values.
     */
    override fun navigateToReportError(reservationId: String, promoCode: String?, merchantId: String?, restaurantName: String?) =
        navTrigger().navigate(ReservationDetailsFragmentDirections.actionReservationDetailsFragmentToOrderHistoryReportBottomSheetFragment(
            reservationId, promoCode, merchantId, restaurantName))

    override fun navigateToDirections(merchant: MerchantDirection) =
        navTrigger().navigate(ReservationDetailsFragmentDirections.actionReservationDetailsFragmentToMerchantDirectionFragment(merchant))
}
