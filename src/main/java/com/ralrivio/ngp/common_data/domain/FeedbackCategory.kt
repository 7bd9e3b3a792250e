/*
 * Enumerates feedback categories, each tied to a string resource for its default title and a
 * numeric code.
 */
package com.ralrivio.ngp.common_data.domain

import com.ralrivio.common_data.R

enum class FeedbackCategory(val defaultTitleId: Int, val defaultCode: Int) {
    App(R.string.feedback_category_app, 2),
    Booking(R.string.feedback_category_booking, 3),
    Payment(R.string.feedback_category_payment, 4),
    Promo(R.string.feedback_category_promo, 5),
    Vehicle(R.string.feedback_category_vehicle, 6),
    Losing(R.string.feedback_category_losing, 7),
    Receipt(R.string.feedback_category_receipt, 8),
    Address(R.string.feedback_category_address, 9),
    /**
     * Other has code 1 but comes last, so no entry's ordinal matches its code; look entries up by
     * defaultCode.
     */
    Other(R.string.feedback_category_other, 1)
}
