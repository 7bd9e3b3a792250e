/*
 * Shows a bottom sheet of outstanding fees and an optional promo before a new ride is booked, and
 * reports the user's choice to the parent fragment. newInstance packs fares, fees, promo and flags
 * into arguments, onCreate reads them back into fields, and ScreenContent turns them into rows for
 * OutstandingFeesContent. Only isPaying is Compose state, so a call to updateState or the
 * content's pay toggle redraws the sheet. The other fields do not change after onCreate.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.base.BaseComposeBottomSheetDialogFragment
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose.OutstandingFeesContent
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

class OutstandingFeesBottomSheet : BaseComposeBottomSheetDialogFragment() {
    private var fareLower : Double = 0.0
    private var fareUpper : Double = 0.0
    private var fees: List<AdditionalFee> = emptyList()
    private var promoCode: NgpPromoCode? = null
    private var shouldPayOutStandingFeeImmediate: Boolean = false
    private var shouldShowScheduleButton: Boolean = false
    /**
     * ScreenContent reads this, so writes from updateState or onPayToggle trigger recomposition.
     */
    private val isPaying = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field keeps its default: zero fares, no fees, no promo and both
        // flags false.
        arguments?.let {
            fareLower = it.getDouble(TRIP_FARE_LOWER_KEY, 0.0)
            fareUpper = it.getDouble(TRIP_FARE_UPPER_KEY, 0.0)

            val additionalFees =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(OUTSTANDING_FEES_KEY, AdditionalFee::class.java)
                } else {
                    it.getParcelableArrayList<AdditionalFee>(OUTSTANDING_FEES_KEY)
                }

            // An absent or empty list leaves fees as the empty default.
            if (additionalFees?.toList().orEmpty().isNotEmpty()) {
                fees = additionalFees?.toList().orEmpty()
            }

            promoCode =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(PROMO_KEY, NgpPromoCode::class.java)
                } else {
                    it.getParcelable<Parcelable>(PROMO_KEY) as? NgpPromoCode
                }

            shouldPayOutStandingFeeImmediate = it.getBoolean(SHOULD_PAY_OUTSTANDING_FEE_IMMEDIATE_KEY, false)

            shouldShowScheduleButton = it.getBoolean(SHOULD_SHOW_SCHEDULE_BUTTON_KEY, false)
        }

    }

    @Composable
    override fun ScreenContent() {
        val fareLower = fareLower
        val fareUpper = fareUpper
        // Rebuilt on every recomposition from fees and promoCode, which do not change after
        // onCreate.
        val fees = buildBookingFeeUIList()
        OutstandingFeesContent(
            amount = fareLower,
            totalAmount = fareUpper,
            fees = fees,
            shouldPayOutStandingFeeImmediate = shouldPayOutStandingFeeImmediate,
            shouldShowScheduleButton = shouldShowScheduleButton,
            isPaying = isPaying.value,
            onPayToggle = { isPaying.value = it},
            onClose = ::onCancelBooking,
            onBookRide = ::onClickedBookNow,
            onPayOutstandingFee = ::onClickPayOutstandingFee,
        )
    }

    /**
     * User, instead of reporting for the [fees] continued to books for a new ride.
     */
    private fun onClickedBookNow() {
        // Passes the fares and fees as read from the arguments. A parent that is not an
        // OutstandingFeeListener gets no call, but the sheet is still dismissed.
        getListener()?.onContinueBooking(fareLower, fareUpper, fees, promoCode)
        dismissNow()
    }

    private fun onCancelBooking() {
        getListener()?.onCancelBooking()
        dismissNow()
    }

    private fun onClickPayOutstandingFee() {
        // Unlike the other two actions this does not dismiss the sheet. Nothing is called if the
        // parent does not implement PayableOutstandingFeeListener.
        getPayableListener()?.onPayOutstandingFee()
    }

    private fun getListener(): OutstandingFeeListener? {
        return parentFragment as? OutstandingFeeListener
    }

    private fun getPayableListener(): PayableOutstandingFeeListener? {
        return parentFragment as? PayableOutstandingFeeListener
    }

    /**
     * Fee rows keep the order of fees, and the promo row, if any, is always last. Because of
     * requireContext, this must run while the fragment is attached.
     */
    private fun buildBookingFeeUIList(): List<BookingFeeItemUIData> {
        val result = fees.map {
            it.toUI(requireContext())
        }.toMutableList()

        promoCode?.let { result.add(it.toBookingFeeUI(requireContext())) }

        return result
    }

    interface OutstandingFeeListener {
        /**
         * User, instead of reporting for the [fees] continued to books for a new ride.
         */
        fun onContinueBooking(
            fareLower: Double, fareUpper: Double,
            fees: List<AdditionalFee>, promoCode: NgpPromoCode?,
        )

        /**
         * User has chosen to cancel the booking.
         */
        fun onCancelBooking() {}
    }

    /**
     * A parent that implements this also receives the continue and cancel callbacks, since both
     * lookups cast the same parentFragment.
     */
    interface PayableOutstandingFeeListener : OutstandingFeeListener {
        /**
         * User chooses to pay the outstanding fee.
         */
        fun onPayOutstandingFee() {}
    }

    /**
     * While paying, back press and outside touch cannot dismiss the sheet; passing false restores
     * both the pay state and cancelability.
     */
    fun updateState(isPaying: Boolean) {
        this.isPaying.value = isPaying
        isCancelable = !isPaying
    }

    companion object {
        private const val OUTSTANDING_FEES_KEY = "OUTSTANDING_FEES_KEY"
        private const val PROMO_KEY = "PROMO_KEY"
        private const val TRIP_FARE_LOWER_KEY = "TRIP_FARE_LOWER_KEY"
        private const val TRIP_FARE_UPPER_KEY = "TRIP_FARE_UPPER_KEY"
        private const val SHOULD_PAY_OUTSTANDING_FEE_IMMEDIATE_KEY =
            "SHOULD_PAY_OUTSTANDING_FEE_IMMEDIATE_KEY"
        private const val SHOULD_SHOW_SCHEDULE_BUTTON_KEY = "SHOULD_SHOW_SCHEDULE_BUTTON_KEY"
        const val TAG = "OutstandingFeesBottomSheet"

        /**
         * tripFareUpper defaults to tripFareLower, so passing one fare of 12.0 gives a range of
         * 12.0 to 12.0. The fees are copied into an ArrayList because putParcelableArrayList
         * requires one.
         */
        internal fun newInstance(
            tripFareLower: Double = 0.0,
            tripFareUpper: Double = tripFareLower,
            fees: List<AdditionalFee>,
            promoCode: NgpPromoCode? = null,
            shouldPayOutStandingFeeImmediate: Boolean = false,
            shouldShowScheduleButton: Boolean
        ): BaseBottomSheetDialogFragment =
            OutstandingFeesBottomSheet().apply {
                arguments = Bundle().apply {
                    putDouble(TRIP_FARE_LOWER_KEY, tripFareLower)
                    putDouble(TRIP_FARE_UPPER_KEY, tripFareUpper)
                    putParcelableArrayList(OUTSTANDING_FEES_KEY, ArrayList(fees))
                    putParcelable(PROMO_KEY, promoCode)
                    putBoolean(SHOULD_PAY_OUTSTANDING_FEE_IMMEDIATE_KEY, shouldPayOutStandingFeeImmediate)
                    putBoolean(SHOULD_SHOW_SCHEDULE_BUTTON_KEY, shouldShowScheduleButton)
                }
            }
    }
}
