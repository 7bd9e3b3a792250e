package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.extensions.capitalizeFirstLetterOfWord
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.promo.utils.getPromoText
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair
import kotlin.Triple

private class PromoTripleCollector(
    private val bookingFragment: BookingFragment
) : FlowCollector<Triple<Boolean, Boolean, Pair<PromoStatus, NgpPromoCode?>>> {

    override suspend fun emit(value: Triple<Boolean, Boolean, Pair<PromoStatus, NgpPromoCode?>>) {
        val isAvailable = value.first
        val isLoadingPromo = value.second
        val (currentPromoStatus, selectedPromo) = value.third

        // Passing false here also clears a loading state set by other collectors.
        bookingFragment.setLoading(isLoadingPromo)
        // Stored before the early return, so the fragment records NOT_APPLY even when the view is
        // left untouched.
        bookingFragment.promoStatus = currentPromoStatus

        selectedPromo?.let { promoCode ->
            // A selected promo that is not applied leaves the view and button animation untouched
            if (currentPromoStatus == PromoStatus.NOT_APPLY) return

            // A non-empty promoAmt upgrades the status to APPLY_SUCCESS unless it is APPLY_FAIL;
            // otherwise the upstream status is kept.
            val status = if (currentPromoStatus != PromoStatus.APPLY_FAIL && isNotNullOrEmpty(promoCode.promoAmt)) {
                PromoStatus.APPLY_SUCCESS
            } else {
                currentPromoStatus
            }

            bookingFragment.updatePromoView(
                title = getPromoText(
                    promo = promoCode,
                    context = bookingFragment.requireContext(),
                    isFromCar = true
                ).capitalizeFirstLetterOfWord(),
                status = status
            )
        } ?: run {
            // With no selected promo, the view falls back to the default label with NOT_APPLY.
            bookingFragment.updatePromoView(
                title = bookingFragment.getString(R.string.booking_promo_code_text),
                status = PromoStatus.NOT_APPLY
            )
        }

        bookingFragment.updatePromoCodeButtonAnimationIfNeeded()
    }
}
