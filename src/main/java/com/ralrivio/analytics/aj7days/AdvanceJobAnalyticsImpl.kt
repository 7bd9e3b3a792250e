/*
 * Turns each AdvanceJobAnalytics callback into exactly one event object and passes it to the
 * injected RalriVioAnalytics tracker, keeping no state between calls, so callbacks may come in any
 * order. Callbacks that carry data build a string-keyed property map from their arguments or from
 * an AdvanceBookingAnalyticsData and wrap it in the event. Callbacks without data send a
 * ready-made event object with no map. The event each callback sends is set by hand in its method
 * body, so the pairings below are the only place to find which callback emits which event.
 */
package com.ralrivio.analytics.aj7days

import com.ralrivio.analytics.fullstory.EventRiderClickAdvancedBookingCallDriver
import com.ralrivio.analytics.fullstory.EventRiderClickAdvancedBookingCancel
import com.ralrivio.analytics.fullstory.EventRiderClickAdvancedBookingContactSupport
import com.ralrivio.analytics.fullstory.EventRiderClickAdvancedBookingEditPayment
import com.ralrivio.analytics.fullstory.EventRiderClickRideLaterButton
import com.ralrivio.analytics.fullstory.EventRiderClickRideLaterTile
import com.ralrivio.analytics.fullstory.EventRiderClickRideLaterWelcomeClose
import com.ralrivio.analytics.fullstory.EventRiderClickRideLaterWelcomeContinue
import com.ralrivio.analytics.fullstory.EventRiderClickScheduleRide
import com.ralrivio.analytics.fullstory.EventRiderEventRideScheduled
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingConfirmed
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingDetails
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingDriverFound
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingModifyPaymentSuccess
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingNotAllowAirport
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingPaymentChangeToOnBoard
import com.ralrivio.analytics.fullstory.EventRiderViewAdvancedBookingPaymentDeclined
import com.ralrivio.analytics.fullstory.EventRiderViewRideLaterWelcomePrompt
import com.ralrivio.analytics.fullstory.EventRiderViewScheduleRidePicker
import com.ralrivio.analytics.fullstory.EventRiderViewScheduledRidePopup
import com.ralrivio.analytics.fullstory.EventRiderViewShopfrontHome
import com.ralrivio.core.analytics.base.RalriVioAnalytics

/**
 * The tracker is the only field and no mutable state is held, so every call depends only on its
 * own arguments.
 */
class AdvanceJobAnalyticsImpl(
    private val tracker: RalriVioAnalytics
): AdvanceJobAnalytics {

    /**
     * Sends EventRiderClickScheduleRide, passing the four arguments through unchanged under
     * snake_case keys; nothing is checked, so an empty string is sent as an empty property.
     */
    override fun trackJobScheduled(
        vehicleType: String,
        pickupZone: String,
        scheduleTime: String,
        paymentMethod: String
    ) {
        tracker.trackEvent(
            EventRiderClickScheduleRide(
                mapOf(
                    "vehicle_type" to vehicleType,
                    "pickup_zone" to pickupZone,
                    "schedule_time" to scheduleTime,
                    "payment_method" to paymentMethod
                )
            )
        )
    }

    /**
     * Sends EventRiderClickAdvancedBookingEditPayment with only three fields of data, and renames
     * paymentMethod to current_payment_method; other fields of data are left out.
     */
    override fun trackBookingCreated(data: AdvanceBookingAnalyticsData) {
        tracker.trackEvent(
            EventRiderClickAdvancedBookingEditPayment(
                mapOf(
                    "booking_id" to data.bookingId,
                    "current_payment_method" to data.paymentMethod,
                    "promo_applied" to data.promoApplied,
                )
            )
        )
    }

    /**
     * The map holds only the constant entry_point value shopfront_tile, so every call sends an
     * identical event.
     */
    override fun trackDetailsOpened() {
        tracker.trackEvent(
            EventRiderClickRideLaterTile(
                mapOf("entry_point" to "shopfront_tile")
            )
        )
    }

    /**
     * Passes a ready-made event object with no property map, as the other parameterless callbacks
     * below also do.
     */
    override fun trackCancelDialogShown() {
        tracker.trackEvent(EventRiderViewAdvancedBookingNotAllowAirport)
    }

    override fun trackModifyClicked() {
        tracker.trackEvent(EventRiderClickRideLaterWelcomeClose)
    }

    /**
     * Uses the same entry_point key as trackDetailsOpened but the value search_bar and a different
     * event type, so the two entry points can be told apart by either.
     */
    override fun trackEditClicked() {
        tracker.trackEvent(
            EventRiderClickRideLaterButton(
                mapOf("entry_point" to "search_bar")
            )
        )
    }

    override fun trackViewDetailsClicked() {
        tracker.trackEvent(EventRiderClickRideLaterWelcomeContinue)
    }

    /**
     * timeBeforePickup comes from the caller and is not derived from data; it is added as a fourth
     * key next to the three fields taken from data.
     */
    override fun trackReminderScheduled(
        data: AdvanceBookingAnalyticsData,
        timeBeforePickup: String ,
    ) {
        tracker.trackEvent(
            EventRiderViewAdvancedBookingPaymentDeclined(
                mapOf(
                "booking_id" to data.bookingId,
                "payment_method" to data.paymentMethod,
                "promo_applied" to data.promoApplied,
                "time_before_pickup" to timeBeforePickup
            )
        ))
    }

    override fun trackReminderDismissed() {
        tracker.trackEvent(EventRiderViewRideLaterWelcomePrompt)
    }

    override fun trackDirectionsClicked() {
        tracker.trackEvent(EventRiderClickAdvancedBookingContactSupport)
    }

    /**
     * Sends only the booking id, vehicle plate and vehicle type from data, with no payment or
     * promo fields.
     */
    override fun trackBookingConfirmed(data: AdvanceBookingAnalyticsData) {
        tracker.trackEvent(EventRiderViewAdvancedBookingDriverFound(
            mapOf(
                "booking_id" to data.bookingId,
                "vehicle_plate" to data.vehiclePlate,
                "vehicle_type" to data.vehicleType
            )
        ))
    }

    /**
     * The key is the camelCase jobNumber, not the snake_case used by most methods here, so
     * anything reading this property must use that exact spelling.
     */
    override fun trackJobNumberCopied(
        jobNumber: String
    ) {
        tracker.trackEvent(
            EventRiderViewAdvancedBookingPaymentChangeToOnBoard(
                mapOf(
                    "jobNumber" to jobNumber
                )
            )
        )
    }

    override fun trackContactDriverClicked() {
        tracker.trackEvent(EventRiderEventRideScheduled)
    }

    /**
     * cancelTime is sent as given under cancel_time_before_pickup; no time arithmetic is done
     * here.
     */
    override fun trackCancellationConfirmed(
        data: AdvanceBookingAnalyticsData,
        cancelTime: String
    ) {
        tracker.trackEvent(
            EventRiderClickAdvancedBookingCancel(
                mapOf(
                    "booking_id" to data.bookingId,
                    "cancel_time_before_pickup" to cancelTime,
                    "vehicle_type" to data.vehicleType,
                    "payment_method" to data.paymentMethod
                )
            )
        )

    }

    override fun trackCancelAborted() {
        tracker.trackEvent(EventRiderViewScheduledRidePopup)
    }

    override fun trackPaymentClicked() {
        tracker.trackEvent(EventRiderViewScheduleRidePicker)
    }

    /**
     * Both payment methods are sent as given under camelCase keys, with no comparison, so a call
     * with equal old and new values still produces an event.
     */
    override fun trackPaymentMethodChanged(
        jobNumber: String,
        originalPaymentMethod: String,
        newPaymentMethod: String
    ) {
        tracker.trackEvent(
            EventRiderViewAdvancedBookingModifyPaymentSuccess(
                mapOf(
                    "jobNumber" to jobNumber,
                    "originalPaymentMethod" to originalPaymentMethod,
                    "newPaymentMethod" to newPaymentMethod
                )
            )
        )
    }

    /**
     * Sends five fields of data, including pickup_time, which trackBookingCreated leaves out.
     */
    override fun trackBookingModified(data: AdvanceBookingAnalyticsData) {
        tracker.trackEvent(EventRiderViewAdvancedBookingConfirmed(
            mapOf(
                "booking_id" to data.bookingId,
                "vehicle_type" to data.vehicleType,
                "pickup_time" to data.pickupTime,
                "payment_method" to data.paymentMethod,
                "promo_applied" to data.promoApplied,
            )
        ))
    }

    /**
     * Builds the widest map in this class: seven fields from data plus the constant booking_type
     * value scheduled, which does not vary per call.
     */
    override fun trackBookingDeleted(data: AdvanceBookingAnalyticsData) {
        tracker.trackEvent(
            EventRiderViewAdvancedBookingDetails(
                mapOf(
                    "booking_type" to "scheduled",
                    "vehicle_type" to data.vehicleType,
                    "pickup_location" to data.pickupLocation,
                    "dropoff_location" to data.dropoffLocation,
                    "pickup_time" to data.pickupTime,
                    "payment_method" to data.paymentMethod,
                    "promo_applied" to data.promoApplied,
                    "booking_id" to data.bookingId
                )
            )
        )
    }

    override fun trackHelpClicked() {
        tracker.trackEvent(EventRiderClickAdvancedBookingCallDriver)
    }

    override fun trackScreenViewed() {
        tracker.trackEvent(EventRiderViewShopfrontHome)
    }

    /**
     * An empty companion object declares no members, but it gives the class a Companion that
     * extension functions can target.
     */
    companion object
}
