/*
 * Collects the string keys used for remote configuration values as compile-time constants, so
 * callers name a key through a symbol rather than retyping it. A lookup uses each constant's
 * value, not its Kotlin name, and several values differ clearly from their names. Renaming a
 * constant is therefore harmless, while editing a value points at a different remote entry. Most
 * keys are snake_case and a few are camelCase. A nested object groups the keys whose values start
 * with ride_.
 */
package com.ralrivio.core.base

/**
 * Contains Remote Config Keys
 * */
object RemoteConfig {
    /**
     * These are const val Strings, so their values are inlined into every module that reads them,
     * and a changed value reaches those callers only after they are recompiled.
     */
    const val COMFORT_CONNECT_ENABLED = "comfort_connect_enabled"
    const val IN_APP_UPDATE_CONFIG = "in_app_update_config"
    const val CONNECTIVITY_MONITORING_ENABLED = "connectivity_monitoring_enabled"
    const val ROOT_DETECTION_ON = "root_detection_on"
    const val TRIP_DETAIL_REBOOK_ENABLED = "tripdetails_rebook_enabled"
    const val DISPLAY_PUDO_SUGGESTIONS_CACHE = "pudo_cache_suggestions"
    const val ZIG_AROUND_ENABLED = "zig_around_enabled"
    /**
     * The value content_override shares no words with the constant name, so search the codebase by
     * the constant, not by the remote key.
     */
    const val CONTENTFUL_TAGS = "content_override"
    const val REPORT_ADDRESS_ENABLED = "is_report_address_enabled"
    const val IS_MASCOT_ENABLED = "is_mascot_enabled"
    const val ERROR_MESSAGES_CONFIG = "error_message_config"
    const val WELCOME_NOTIFICATION_CONFIG = "welcome_notification_config"
    const val CREDIT_CARD_PROMO_LABEL = "credit_card_promo_label"
    const val USER_FORCE_LOGOUT_CONFIG = "force_logout_config"
    const val PAYMENTS_SOURCE_CONFIG = "payments_source_config"
    const val DRIVER_TIPPING_CONFIG = "driver_tipping_config"
    const val AIRPORT_RESTRICTION_ENABLED = "airport_restriction_enabled"
    const val AIRPORT_RIDE_ENABLED = "airport_ride_enabled"
    const val AIRPORT_SHUTTLE_ENABLED = "airport_shuttle_enabled"
    /**
     * Named for a shuttle, yet its value is public_transit_enabled; only the value decides which
     * remote entry is read.
     */
    const val PUBLIC_SHUTTLE_ENABLED = "public_transit_enabled"
    const val JOURNEY_ENABLED = "journey_enabled"
    const val PAYMENT_ZIGBIZ_TIER_3_ENABLED = "payment_zigbiz_tier_3_enabled"
    const val IS_CABCHARGE_ONLINE = "is_cabcharge_online"
    const val SCAN_AND_RIDE_CONFIG = "snr_feature_config"
    const val ZIGPRO_SUPPORTED_NETWORKS_CONFIG = "zigpro_supported_networks_config"
    const val EV_ENABLED = "ev_enabled"
    const val ZIGBIZ_ENABLED = "is_zigbiz_enabled"
    const val GOOGLE_ODRD_ENABLED = "google_odrd_enabled"
    const val UNSUPPORTED_BROWSER_CONFIG = "unsupported_browser_config"
    /**
     * The constant speaks of faster matching while the key is aj_limo_consent_config; keep both
     * names in mind when tracing this setting.
     */
    const val FASTER_MATCHING_CONFIG = "aj_limo_consent_config"
    const val EMAIL_VERIFICATION_BANNER_ENABLED = "email_verification_banner_enabled"
    const val MANDATORY_EMAIL_VERIFICATION = "mandatory_email_verification"
    const val NETS_MAINTENANCE_CONFIG = "nets_maintenance_config"
    const val CASHLESS_PAYMENT_ONBOARD_ENABLE = "cashless_payment_dialog_enabled"
    const val EXPONENTIAL_BACKOFF_RETRY_CONFIG = "exponential_backoff_retry_config"
    const val POLLING_ADVANCE_JOB_STATUS_CONFIG = "polling_advance_job_status_config"
    const val FEATURE_CARRIDES_NTAFLOW_ENABLE = "carrides_ntaflow_enable"
    const val CANCELLATION_FEATURE_ENABLED = "ride_cancellation_enabled"
    const val MARKETPLACE_FEATURE_ENABLED = "marketplace_enabled"
    const val OUTSTANDING_BANNER_FEATURE_ENABLED = "outstanding_banner_enabled"
    /**
     * Unlike its neighbours, this key is camelCase; the value must be kept character for
     * character, since any change of case names a different string.
     */
    const val ANIMATION_LAUNCHING_CONFIG = "animationLaunchingConfig"
    const val GLOBAL_MAINTENANCE_MODE_ENABLED = "global_maintenance_mode_enabled"
    const val DISABLE_CORPORATE_BILLING_DEFAULT = "disable_corporate_billing_default"
    const val DISABLE_CABCHARGE_DEFAULT = "disable_cabcharge_default"
    const val AJ_ENABLED = "aj_enabled"
    const val AJ_PROMO_PREAUTH_EDIT_CTA_ENABLE = "aj_promo_preauth_edit_cta_enabled"
    const val IS_AUTO_APPLY_PROMO_ENABLED = "is_auto_apply_promo_enabled"
    const val PRIME_TAXI_VF_ENABLED = "prime_taxi_vf_enabled"
    const val DISPLAY_ADS_CONFIG = "display_ads_config"
    /**
     * The key carries an android_ prefix and speaks of a bypass for fixed empty profiles, while
     * the constant describes forcing registration; only the value matters for the lookup.
     */
    const val EMPTY_ACCOUNT_FORCE_REGISTER_ENABLE = "android_account_fixed_empty_profile_bypass"
    const val FEATURE_EVENT_TRACKING_CONFIG = "feature_event_tracking_config"
    const val RIDE_DETAIL_ADS_CONFIG = "ride_detail_ads_config"
    const val PAYMENT_BUSINESS_ENABLE = "payment_business_enable"
    const val RIDE_SELECTION_DISPLAY_TYPE = "feature_rideselection_productname_display_type"
    const val DRIVER_NOTES_PATTERN_CONFIG = "driver_notes_pattern"
    const val PAYMENT_PERSISTENCE_CLEANER_CONFIG = "payment_persistence_cleaner_config"
    const val STREET_HAIL_ERROR_MESSAGE_CONFIG = "street_hail_error_message_config"
    const val SHOULD_REFRESH_FARES_REGULARLY = "should_refresh_fares_regularly"
    const val AJ_RIDE_CANCELLATION_ENABLED = "aj_ride_cancellation_enabled"
    /**
     * Despite IN_SECONDS in the constant, the key itself ends in in_second; the unit rests only on
     * these names, as nothing here converts the value.
     */
    const val CANCEL_BOOKING_DISABLE_IN_SECONDS = "cancel_booking_disable_in_second"
    const val IS_EMAIL_RECLAIM_ENABLED = "is_email_reclaim_enabled"
    /**
     * The constant speaks of an expiry, but the key names a last sync-up timestamp for the
     * settings API, both given in seconds by name.
     */
    const val SETTINGS_API_EXPIRY_IN_SECONDS = "app_last_sync_up_settings_api_timestamp_in_seconds"
    const val NTA_VIP_DIALOG_CONFIG = "nta_vip_dialog_config"
    const val SHOULD_OPEN_SF_ADS_EXTERNALLY = "should_open_shopfront_ads_deeplink_externally"
    const val LOYALTY_DEPRECATION_NOTICE = "loyalty_deprecation_notice"
    const val ACTIVITY_POLLING_INTERVAL_IN_SECONDS = "activity_polling_interval_in_seconds"
    const val SHOULD_CHECK_EMAIL_FOR_EDIT_ENABLED = "account_should_check_email_for_edit"
    const val AIRPORT_RESTRICTION_FARE_FAILED_CONFIG = "airport_restriction_fare_failed_config"
    const val SHOULD_ENABLE_PAYONBOARD_FOR_AIRPORT_RIDE = "should_enable_pob_for_airport_ride"
    const val CP_BANNER_CONFIG = "cp_banner_config"
    const val PREMIUM_RIDES_INFO_ENABLED = "premium_rides_info_enabled"
    const val POLYLINE_CONFIG = "polyline_map_config"
    const val IS_BACKGROUND_SNAPSHOTTING_ENABLED = "isbackground_snapshotting_enabled"
    /**
     * Like the empty-account key, this value carries a platform prefix, android_, that its
     * constant name drops.
     */
    const val GUANCE_LOGGING_CONFIG = "android_guance_logging_config"
    const val POB_RESTRICTION_SIX_SEATER_CONFIG = "pob_restriction_for_six_seater_config"
    const val IS_GOOGLE_PAY_ENABLED = "is_googlepay_enabled"
    const val IS_ENABLED_RETRY_FOR_INVALID_BOOKING_REQUEST = "retry_for_invalid_booking_request_enabled"
    const val ODRD_LOGS_ENABLED = "odrd_logs_enabled"
    /**
     * The keys from here through IAM_KEY_IS_ENABLED are short camelCase names with no feature
     * prefix, unlike the snake_case IAM_CONFIG key that follows them.
     */
    const val IAM_KEY_ENABLED_CAMERA_IMAGE_FEATURE = "isCameraEnabled"
    const val IAM_KEY_ENABLED_GALLERY_IMAGE_FEATURE = "isGalleryEnabled"
    const val IAM_KEY_ENABLED_QUICK_RESPONSE_FEATURE = "isQuickReplyEnabled"
    const val IAM_KEY_TOOLTIP_DURATION = "tooltipDuration"
    const val IAM_KEY_IS_ENABLED = "isEnabled"
    const val IAM_CONFIG = "iam_config"
    const val ON_DEMAND_ENABLED = "on_demand_enabled"
    const val PUDO_ADDRESS_BEHAVIOUR = "pudo_address_behaviour"
    const val IS_CANCEL_LOADING_SPINNER_ENABLED = "is_cancel_loading_spinner_enabled"
    const val PAYMENT_CACHE_EXPIRY_IN_SECONDS = "payment_cache_expiry_in_seconds"
    const val ENABLE_ACTIVE_BOOKING_FOR_IN_PROGRESS_ACTIVITY = "enable_active_booking_for_in_progress_activity"
    const val IS_TOOLTIP_ENABLED = "is_tool_tip_enabled"
    const val IS_SECURE_MODE_ENABLED = "secure_mode_enabled"
    const val PHC_EDITPAYMENTPROMO_ENABLED_FOR_CASH = "phc_editpaymentpromo_enabled_for_cash"
    const val IS_SAFETY_CENTRE_ENABLED = "safety_centre_enabled"
    const val PAY_OUTSTANDING_FEE_BUTTON_CONFIG = "pay_outstanding_fee_button_config"
    const val SHOULD_ENABLED_CREDIT_CARD_ONLY_FOR_OF_PAYMENT = "should_enabled_credit_card_only_for_oustanding_payment"
    const val CFPU_DISABLE_CONFIRM_DURING_MAP_MOVE = "cfpu_disable_confirm_during_map_move"
    const val IS_AV_ENABLED = "av_enabled"
    const val WEB_FEEDBACK_URL = "web_feedback_url"
    const val PAYMENT_PROMO_TEXT_CONFIG = "payment_promo_text_config"
    const val SNAP_PUDO_ENABLED = "is_snap_pudo_enabled"
    const val RIDE_CFPU_INITIAL_NEAREST_CALL_ENABLED = "ride_cfpu_initial_nearest_call_enabled"

    /**
     * Nested group whose keys all begin with ride_, read as RemoteConfig.Ride.NAME; it adds only
     * qualification and holds no state.
     */
    object Ride {
        const val RIDE_FALLBACK_POSSIBLE_VEHICLE_ENABLED = "ride_fallback_possible_vehicle_enabled"
        const val RIDE_FORCE_AJ_SGT_TIME_ENABLED = "ride_force_aj_sgt_time_enabled"
        const val IS_RIDE_RECENT_LOCATION_CHILDPOINT_ENABLED = "ride_recent_location_childpoint_enabled"
        const val RIDE_SINGPASS_SIGNUP_COMFORT_PROTECT_ENABLED = "ride_singpass_signup_comfort_protect_enabled"
        /**
         * This constant and the next keep is_ inside the value after the ride_ prefix, unlike
         * IS_RIDE_RECENT_LOCATION_CHILDPOINT_ENABLED, whose key drops it; the next value also
         * reads forced where its constant says FORCE.
         */
        const val IS_RIDE_SELECTION_BACK_TO_PUDO_ENABLED = "ride_is_ride_selection_back_to_pudo_enabled"
        const val IS_RIDE_FORCE_PICKUP_FOCUS_ENABLED = "ride_is_forced_pickup_focus_enabled"
    }
}
