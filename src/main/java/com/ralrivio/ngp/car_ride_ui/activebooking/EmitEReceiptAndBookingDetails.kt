/*
 * Builds one triple of booking details, e-receipt details and user profile and emits it to the
 * collector. The receipt and profile are fetched in turn, and a failed fetch becomes null, so the
 * emit still happens.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Emits the booking details together with the e-receipt details and the user profile.
 */
internal suspend fun ActiveBookingViewModel.emitEReceiptAndBookingDetails(
    collector: FlowCollector<Triple<NgpBookingDetail?, NgpEReceiptDetailDomain?, NgpUserProfile?>>,
) {
    // The lookup is keyed by the view model's bookingReferenceId.
    val eReceiptDetails = getEReceiptDetailUseCase(
        EReceiptDetailUseCase.EReceipDetailParam(bookingReferenceId)
    ).getOrNull()
    // Only the profile flow's first value is read, so this suspends until that flow emits once.
    val userProfile = getProfileUseCase().first().getOrNull()
    collector.emit(
        Triple(
            first = bookingDetails,
            second = eReceiptDetails,
            third = userProfile,
        )
    )
}
