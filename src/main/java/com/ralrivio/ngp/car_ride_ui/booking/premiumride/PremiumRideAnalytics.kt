/*
 * Declares the analytics calls for the premium and executive ride intros, category tabs and ride
 * option selection, one method per user action or view. PremiumRideAnalyticsImpl turns each call
 * into a tracked event and may drop it for empty or unrecognised input.
 */
package com.ralrivio.ngp.car_ride_ui.booking.premiumride

interface PremiumRideAnalytics {
    /** `rider_view_executive_ride_intro`. */
    fun trackExecutiveRideIntroView(
        categoryCode: String,
        fareType: String,
        jobType: String,
    )

    /**
     * The three dismiss methods report the same event and differ only in the reason value they
     * attach.
     */
    fun trackPremiumRideIntroDismissClose()
    fun trackPremiumRideIntroDismissContinueButton()
    fun trackPremiumRideIntroDismissSwipeDown()

    /** `rider_view_premium_welcome_prompt`. */
    fun trackPremiumRideIntroView()

    fun trackRideCategoryTabClick(rideTab: String)

    /** `rider_click_ride_intro_close`. */
    fun trackRideIntroCloseClick(
        categoryCode: String,
        fareType: String,
        jobType: String,
        reason: String,
    )

    /** `rider_click_ride_intro_select`. */
    fun trackRideIntroCtaClick(
        categoryCode: String,
        fareType: String,
        jobType: String,
    )

    /** `rider_click_ride_option_selected`. */
    fun trackRideOptionSelected(
        categoryName: String,
        categoryCode: String,
        description: String,
        capacity: String,
        fareType: String,
    )
}
