/*
 * Describes one selectable feedback type, with a label, numeric code, test tag and the categories
 * it belongs to.
 */
package com.ralrivio.ngp.common_data.domain

data class FeedbackType(
    val label: String,
    val code: Int,
    val testIdTag: String,
    val categoryList: List<FeedbackCategory>
) {
    /**
     * Each check is a membership test on categoryList, so one type can be true for several
     * categories; an empty list makes every check false.
     */
    fun isAddress() = categoryList.contains(FeedbackCategory.Address)
    fun isApp() = categoryList.contains(FeedbackCategory.App)
    fun isBooking() = categoryList.contains(FeedbackCategory.Booking)
    fun isLosing() = categoryList.contains(FeedbackCategory.Losing)
    fun isOther() = categoryList.contains(FeedbackCategory.Other)
    fun isPayment() = categoryList.contains(FeedbackCategory.Payment)
    fun isPromo() = categoryList.contains(FeedbackCategory.Promo)
    fun isReceipt() = categoryList.contains(FeedbackCategory.Receipt)
    fun isVehicle() = categoryList.contains(FeedbackCategory.Vehicle)
}
