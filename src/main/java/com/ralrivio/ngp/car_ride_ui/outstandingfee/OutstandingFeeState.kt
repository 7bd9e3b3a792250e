/*
 * Holds the immutable UI state for settling outstanding fees: the checkout being paid, the payment
 * result, the chosen payment method, the screen status and loading or paid flags. It also derives
 * a payment mode from the payment types of the fees.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType
import com.ralrivio.ngp.car_ride_data.domain.isBusiness
import com.ralrivio.ngp.car_ride_data.domain.isPersonal
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus

/**
 * currentScreenStatus has no default, so every construction must supply it; all other fields
 * default to empty, null or false.
 */
data class OutstandingFeeState(
    val outstandingFee: OutstandingFeeCheckout = OutstandingFeeCheckout(),
    val paymentResult: OutstandingFeePayment = OutstandingFeePayment(),
    val selectedPayment: PaymentDomain? = null,
    val previousScreen: String = "",
    val currentScreenStatus: OutstandingFeeCheckoutStatus,
    val isPaid: Boolean = false,
    val isLoading:Boolean = false,
){
    // Business only when every outstanding fee is paid by business; otherwise personal.
    val paymentModeType: OutstandingFeePaymentType
        get() {
            // A null fee list skips this block and yields PERSONAL, while an empty list yields
            // BUSINESS.
            outstandingFee.outstandingFees?.let {
                if (it.isEmpty()) return OutstandingFeePaymentType.BUSINESS

                var isAllBusinessMode = true
                it.forEach { fee ->
                    isAllBusinessMode = isAllBusinessMode && fee.paymentType.isBusiness()
                }
                if (isAllBusinessMode) return OutstandingFeePaymentType.BUSINESS

                // A mix of types, such as one business and one personal fee, fails both checks and
                // falls through to PERSONAL at the end.
                var isAllPersonalMode = true
                it.forEach { fee ->
                    isAllPersonalMode = isAllPersonalMode && fee.paymentType.isPersonal()
                }
                if (isAllPersonalMode) return OutstandingFeePaymentType.PERSONAL
            }

            return OutstandingFeePaymentType.PERSONAL
        }
}
