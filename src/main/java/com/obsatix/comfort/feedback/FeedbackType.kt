/*
 * Maps each feedback category to a string resource for its label and to an integer code, and
 * findByCode turns a code back into its category.
 */
package com.obsatix.comfort.feedback

import com.obsatix.comfort.R

enum class FeedbackType(val nameId: Int, val code: Int) {
    AppIssue(R.string.feedback_app_issue, 2),
    BookingIssue(R.string.feedback_booking_issue, 3),
    PaymentIssue(R.string.feedback_payment_issue_new, 4),
    PromoCodeIssue(R.string.feedback_rewards_and_promo_code_issue_new, 5),
    VehicleConditionIssue(R.string.feedback_vehicle_condition, 6),
    LostFound(R.string.feedback_lost_found, 7),
    ReceiptRequest(R.string.feedback_receipt_request, 8),
    /**
     * Code 1 is declared last, so declaration order does not follow code order.
     */
    OtherInAppPaymentIssue(R.string.feedback_other_in_app_payment_issue, 1);

    companion object {
        /**
         * Scans values() linearly and returns the first match; an unknown code such as 0 or 9
         * gives null.
         */
        fun findByCode(code: Int): FeedbackType? {
            for (item in values()) {
                if (item.code == code) return item
            }
            return null
        }
    }
}
