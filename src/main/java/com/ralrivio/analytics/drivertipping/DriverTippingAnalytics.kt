/*
 * Declares the tracking calls for the driver tipping flow, covering the tip sheet being shown,
 * rating and category picks, amount and preset choice, payment start and failure, submit, skip,
 * dismiss and abandon. Most calls carry an EntryPoint. A few take no arguments: dismiss, flow
 * completed and abandoned.
 */
package com.ralrivio.analytics.drivertipping

interface DriverTippingAnalytics {
    fun trackTipSheetShown(entryPoint: EntryPoint)

    /**
     * Each entry point holds a fixed snake_case string in value, separate from the constant name,
     * so renaming a constant leaves the string unchanged.
     */
    enum class EntryPoint(val value: String) {
        ActiveBooking("active_booking"),
        AfterBooking("after_booking"),
        TripDetail("trip_detail"),
        Activities("activities")
    }

    fun trackEntryPointOpened(entryPoint: EntryPoint)

    fun trackTipSkipped(entryPoint: EntryPoint)

    fun trackRatingTapped(entryPoint: EntryPoint, rating: Int)

    /**
     * Selecting and deselecting are separate calls that take a rating and a single category id,
     * with no entry point.
     */
    fun trackCategorySelected(rating: Int, categoryId: String)
    fun trackCategoryDeselected(rating: Int, categoryId: String)

    fun trackTipAmountSelected(amount: Double, rating: Int)

    fun trackTipPaymentStarted(
        entryPoint: EntryPoint,
        amount: Double,
        paymentMode: Int,
        currency: String
    )
    fun trackTipFailed(entryPoint: EntryPoint, rating: Int, errorCode: String)
    fun trackPaymentFailed(
        entryPoint: EntryPoint,
        amount: Double,
        paymentMode: Int,
        currency: String,
        errorCode: String
    )

    /**
     * Category ids come in as one String rather than a list, so the caller decides how several ids
     * are joined.
     */
    fun trackTipSubmitted(
        entryPoint: EntryPoint,
        rating: Int,
        categoryIds: String,
        amount: Double,
        paymentMode: Int,
        currency: String
    )

    fun trackTipSheetDismissed()

    fun trackFeedbackCategoriesSelected(entryPoint: EntryPoint, rating: Int, categoryIds: String)

    fun trackTipConfirmed(entryPoint: EntryPoint, amount: Double, paymentMode: Int, currency: String)

    fun trackTipButtonClicked(entryPoint: EntryPoint)

    fun trackRatingSelected(rating: Int)

    fun trackPresetChanged(entryPoint: EntryPoint, presetValue: String)

    fun trackPaymentModeSelected(entryPoint: EntryPoint, paymentMode: Int)

    fun trackPresetSelected(entryPoint: EntryPoint, presetValue: String)

    fun trackTipFlowCompleted()

    fun trackTipAbandoned()
}
