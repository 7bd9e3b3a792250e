/*
 * Maps each outstanding-fee checkout state to its icon, its title text and whether back navigation
 * is shown.
 */
package com.ralrivio.ngp.car_ride_ui.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralrivio.ngp.car_ride_ui.R

enum class OutstandingFeeCheckoutStatus(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int, val shouldShowBack: Boolean) {
    /**
     * CHECKOUT is the only state that shows back, since it is still in progress.
     */
    CHECKOUT(R.drawable.ic_payment_in_progress, R.string.outstanding_fee_checkout_title, true),
    SUCCESS(R.drawable.ic_payment_success, R.string.outstanding_fee_charged_title, false),
    PENDING(R.drawable.ic_payment_pending, R.string.outstanding_fee_in_pending_title, false),
    FAILED(R.drawable.ic_payment_fail, R.string.outstanding_fee_payment_failed, false)
}
