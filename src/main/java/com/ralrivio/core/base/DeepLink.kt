/*
 * Holds the deep link scheme, prefixes and action values, and builds normalized deep link strings.
 * asDeepLink passes its input through standardizeDeepLink, which adds the scheme and an action
 * parameter when they are missing and escapes lone "%" and "+" characters. It then appends any
 * given query parameters.
 */
package com.ralrivio.core.base

import android.net.Uri

object DeepLink {
    const val SCHEME = "comfortdelgrotaxi"
    /**
     * Built from SCHEME, but the prefixes below repeat the scheme text literally, so a scheme
     * change must also be made in each of them.
     */
    const val DEEPLINK = "$SCHEME://"
    const val STANDARD_DEEPLINK = "comfortdelgrotaxi://?"
    const val SILENT_DEEPLINK = "comfortdelgrotaxi://silent"
    /**
     * addSchemeIfAbsent puts this prefix before any link that does not start with SCHEME, so a
     * bare action such as "taxi" becomes a full link.
     */
    const val STANDARD_DEEPLINK_WITH_ACTION = "comfortdelgrotaxi://?action="
    const val ACTION_ANY = "any"

    /**
     * An action name passed bare to asDeepLink becomes the value of the action parameter.
     */
    const val ACTION_TAXI = "taxi"
    const val ACTION_AIRPORT_RIDE = "airport_ride"
    const val ACTION_BOOK_A_RIDE = "bookARide"
    const val ACTION_BOOK_A_RIDE_V2 = "book-a-ride"
    const val ACTION_AV_UNLOCK = "avUnlock"
    const val ACTION_ADVANCE_BOOKING = "advance-booking"
    const val ACTION_SCAN_AND_RIDE = "snr-scanner"
    const val ACTION_AUTONOMOUS_VEHICLE = "av"
    const val ACTION_SHOPFRONT = "shopfront"
    const val ACTION_PAYMENT = "payment"
    const val ACTION_PICKUP_DROP_OFF = "pickup_drop_off"
    const val ACTION_RIDE_LATER = "ride-later"
    const val ACTION_BOOKING_IN_PROGRESS = "current_booking"
    const val ACTION_BOOKING_DETAIL = "booking_detail"
    const val ACTION_TAXI_SEARCHING = "taxi_searching"
    const val ACTION_VERIFY_EMAIL = "verify_email"
    const val ACTION_MY_TRIPS_AND_E_RECEIPTS = "myTripsAndeReceipts"
    const val ACTION_LANDING = "landing"
    const val ACTION_STREET_HAIL = "streethail"
    const val ACTION_OPEN_WEB_VIEW = "openWebViewKey"
    const val ACTION_ACCOUNT:String = "account"
    const val ACTION_FEEDBACK:String = "feedback"
    const val ACTION_ACCOUNT_SAFETY:String = "accountSafety"
    const val ACTION_MAINTENANCE:String = "maintenance"
    const val ACTION_SETTINGS:String = "settings"
    const val ACTION_VIEW_PROFILE = "view-profile"
    const val ACTION_EDIT_PROFILE = "editProfile"
    const val ACTION_CONFIRM_PICK_UP_ADDRESS = "confirm_confirm_pick_up_address"
    const val ACTION_PROMO_CODES = "promo-code"
    const val ACTION_TRIP_DETAIL = "trip_detail"
    const val ACTION_ACTIVITIES_HISTORY = "activitiesHistory"
    const val ACTION_REQUEST_ACCOUNT_DELETION = "requestAccountDeletion"
    const val ACTION_MANAGE_PAYMENT = "managePayment"
    const val ACTION_CHOOSE_PAYMENT = "choosePayment"
    const val ACTION_PROMPT_PANEL = "prompt-panel"
    const val ACTION_INVITE_FRIENDS = "inviteFriends"
    const val ACTION_EMAIL_UNSUBSCRIBE = "emailUnsubscribe" //Email unsubscribe page
    const val ACTION_MANAGE_PROFILE = "manageProfile"
    const val ACTION_FAQ_CHATBOT = "faqChatbot"
    const val ACTION_ADD_NEW_JOURNEY = "addNewJourney"
    const val ACTION_CREATE_BOOKING = "createBooking"
    const val ACTION_ACTIVITIES = "activities"
    const val ACTION_CAR_RIDE = "car-rides"
    const val ACTION_ACTIVE_BOOKING = "active_booking"
    const val ACTION_INBOX = "inbox"
    const val ACTION_VIEW_NOTIFICATION = "viewNotification"
    const val ACTION_ADV_BOOKING_DETAIL = "advance_booking_detail"
    const val ACTION_PAY_FOR_STREET_HAIL = "payForStreetHail"
    const val ACTION_OUTSTANDING_FEE_CHECKOUT = "outstanding_fee_checkout"
    const val ACTION_CHAT_NOTIFICATION = "chat_notification"
    const val ACTION_COMFORT_PROTECT = "comfortProtect"
    const val ACTION_PUDO = "pudo"
    const val ACTION_SEARCH_LOCATION = "search_location"
    const val ACTION_GET_A_RIDE = "getARide"
    const val ACTION_MANAGE_FAVOURITES = "manageFavourites"  // Deep link for Manage Favourites
    const val ACTION_MORE_SF_SERVICE = "moreSFService"
    const val HOST_INTERNAL_WEB_VIEW = "internalwebview"
    const val HOST_EXTERNAL_WEB_VIEW = "externalwebview"
    /**
     * addActionIfAbsent looks for this text anywhere in the link, and treats any link that
     * contains it as already having an action.
     */
    const val DEEPLINK_QUERY_PARAM_ACTION = "action"

    fun String.asDeepLink(queryMap: Map<String, String>? = null): String {
        val uri = Uri.parse(this).standardizeDeepLink()
        return if (queryMap != null) {
            val builder = uri.buildUpon()
            // Keys are appended in the map's iteration order. appendQueryParameter encodes each
            // value, so callers pass raw values.
            queryMap.keys.forEach {builder.appendQueryParameter(it, queryMap.getOrDefault(it, "null"))}
            builder.build().toString()
        } else uri.toString()
    }

}
