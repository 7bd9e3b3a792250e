/*
 * Reads the app's feature flags and JSON config strings from Firebase Remote Config and publishes
 * a snapshot of selected flags to observers. fetchAndSaveConfig drives startup: it first emits a
 * snapshot built from prefs, then fetches, then activates, and only after a successful activation
 * registers a real-time update listener. Each activation, whether from startup or a live update,
 * calls updateFlagChanges, which rebuilds the snapshot and emits it on a replay-one shared flow.
 * Most getters read the active Remote Config value on every access. A few, such as
 * isGlobalMaintenance and isGooglePayEnabled, read the latest emitted snapshot instead, so they
 * change only when a new snapshot is emitted.
 */
package com.ralrivio.core.config

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.R
import com.ralrivio.core.config.model.ForceLogoutConfig
import com.ralrivio.core.config.model.getBoolean
import com.ralrivio.core.config.model.getLong
import com.ralrivio.core.extensions.resumeIfActive
import com.ralrivio.core.model.remoteconfig.FirebaseFeatureFlagCache
import com.ralrivio.core.prefs.Prefs
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Implements the config data source over Firebase Remote Config, using prefs for the fetch-cache
 * decision and the NGP mode record, and Moshi to parse the force-logout JSON into the snapshot.
 */
class RemoteConfigDataSource(
    private val prefs: Prefs,
    private val moshi: Moshi
) : ConfigDataContract.DataSource {

    /**
     * Holds the current live-update registration so that listenToLiveUpdates can remove it before
     * adding a new one, which keeps at most one listener active.
     */
    private var configUpdateListener: ConfigUpdateListenerRegistration? = null

    /**
     * Configured on first access: settings and XML defaults are applied here, so every getter
     * returns the bundled default until a fetched config is activated. The async setters are not
     * awaited, so a read straight after first access may happen before they finish.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        val remoteConfig = Firebase.remoteConfig

        remoteConfig.setConfigSettingsAsync(
            if (BuildConfig.DEBUG) {
                remoteConfigSettings {
                    // A zero minimum interval lets debug builds refetch freely; release builds
                    // keep the library default. The explicit fetch(cacheExpiration) call below
                    // passes its own interval, so this setting matters only to fetches made
                    // without one.
                    minimumFetchIntervalInSeconds = 0
                }
            } else {
                remoteConfigSettings {
                    // empty block intentional
                }
            }
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_xml)

        remoteConfig
    }

    /**
     * Makes the fetched values live and then rebuilds the flag snapshot, whether or not activation
     * reported success. On failure, the complete listener and the failure listener can both fire,
     * so onCompleted may be called twice, first with the task result and then with false; callers
     * must tolerate the second call.
     */
    private fun activateAndFetchConfig(onCompleted: (Boolean) -> Unit = {}) {
        firebaseRemoteConfig.activate()
            .addOnCompleteListener { task ->
                updateFlagChanges()
                // last() throws on an empty replay cache. It relies on updateFlagChanges having
                // just emitted a value.
                Timber.d("FirebaseFeatureFlagCache all loaded again : ${_firebaseFeatureFlagStateChangesFlow.replayCache
                    .last()}")
                onCompleted(task.isSuccessful)
            }
            .addOnFailureListener {
                Timber.d("config.activate: failed with $it")
                onCompleted(false)
            }
    }

    /**
     * Bridges the callback-based activation into a suspend call that returns whether activation
     * succeeded.
     */
    private suspend fun awaitActivateAndFetchConfig() =
        suspendCancellableCoroutine<Boolean> { continuation ->
            activateAndFetchConfig(onCompleted = {
                continuation.resumeIfActive(it)
            })
        }

    /**
     * Picks the cache age the fetch may reuse. The default is 3600 seconds (60 minutes). A fresh
     * app update or a stale flag drops it to 0, which forces a server round trip.
     */
    private suspend fun awaitFetchRemoteConfig() =
        suspendCancellableCoroutine<Boolean> { continuation ->
            var cacheExpiration = DEFAULT_CACHE_EXPIRY_S

            if (prefs.isAppJustUpdated()) {
                cacheExpiration = 0L
            }
            // The stale flag is consumed here, so only the next fetch bypasses the cache; later
            // fetches go back to the default expiry.
            if (prefs.hasConfigStale) {
                cacheExpiration = 0L
                prefs.hasConfigStale = false
            }
            prefs.currentAppVersionCode = "491"

            // The complete listener fires on success and on failure alike, and it resumes with
            // true whatever it.isSuccessful is. fetchAndSaveConfig therefore goes on to activation
            // even after a failed fetch, using whatever values are already cached.
            firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener {
                // This activation is not awaited. The caller performs its own awaited activation
                // afterwards.
                firebaseRemoteConfig.activate()

                Timber.d("config.fetch: completed with cacheExpiration: $cacheExpiration, isSuccessful: ${it.isSuccessful}")
                Timber
                    .tag(TAG)
                    .d("config.fetch: successful :: ${firebaseRemoteConfig.all.toJson()}")
                continuation.resumeIfActive(true)

            }.addOnFailureListener {
                Timber
                    .tag(TAG)
                    .d("config.fetch: failed  ${it.message}")
                // Resuming can run after the complete listener has already resumed the
                // continuation, so the call is wrapped and any exception is only logged.
                try {
                    Timber.d("config.fetch: failed ${it.stackTraceToString()}")
                    continuation.resumeIfActive(false)
                } catch (e: Exception) {
                    Timber
                        .tag(TAG)
                        .d("config.fetch: failed with resumeIfActive ${it.stackTraceToString()}")

                }
            }

        }

    /**
     * Parses a Remote Config string as a JSON object. A missing key yields an empty string, which
     * fails to parse, so the method returns null. Callers then fall back to false or 0; for
     * example, an absent iam_config makes isChatEnabled false.
     */
    private fun getConfigJsonObject(key: String): JSONObject? {
        val remoteConfig = firebaseRemoteConfig.getString(key)
        Timber.d("Json value string: $remoteConfig")
        return try {
            JSONObject(remoteConfig)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Real-time updates only announce that new values have been fetched; onUpdate calls
     * activateAndFetchConfig so that they become active and a fresh snapshot is emitted.
     */
    private fun listenToLiveUpdates() {
        Timber.i("listenToLiveUpdates got called")
        configUpdateListener?.remove()
        configUpdateListener = firebaseRemoteConfig.addOnConfigUpdateListener(
            object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    Timber.d("config.addOnConfigUpdateListener: updated keys - ${configUpdate.updatedKeys}")
                    activateAndFetchConfig()
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    // Stream errors are dropped silently, and only other error codes are logged.
                    // Neither kind of error removes the listener.
                    if (error.code != FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR) {
                        Timber.e("config.addOnConfigUpdateListener: error with ${error.message}")
                    }
                }
            }
        )
    }

    companion object {
        const val TAG = "RemoteConfigUpdate"
        /**
         * Sixty minutes expressed in seconds, which is 3600.
         */
        val DEFAULT_CACHE_EXPIRY_S: Long = TimeUnit.MINUTES.toSeconds(60)
    }

    /**
     * Renders every active value as its string form in a JSON object, used only for the fetch log
     * line.
     */
    private fun Map<String, FirebaseRemoteConfigValue>.toJson() = JSONObject().apply {
        for ((key, value) in entries) {
            put(key, value.asString())
        }
    }.toString()


    /**
     * Emitting the prefs-based snapshot first gives collectors and the snapshot-backed getters a
     * value before the network call returns.
     */
    override suspend fun fetchAndSaveConfig() {
        _firebaseFeatureFlagStateChangesFlow.tryEmit(FirebaseFeatureFlagCache.initialValue(prefs))

        val success = awaitFetchRemoteConfig()
        // When the fetch reports failure, there is no activation and no live listener, and the
        // snapshot stays at the prefs-based initial value.
        if (!success) {
            return
        }
        val isActivateSucceed = awaitActivateAndFetchConfig()

        Timber.d("FirebaseFeatureFlagCache all loaded : ${firebaseFeatureFlagStateChangesFlow.replayCache
            .last()}")

        // The live listener is registered only after a successful activation. Calling this method
        // again replaces the earlier registration rather than adding a second one.
        if(isActivateSucceed) {
            listenToLiveUpdates()
        }
    }

    override val pUDOAddressConfig: String
        get() = firebaseRemoteConfig.getString("pudo_address_behaviour")

    override val isBackgroundSnapshottingEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("isbackground_snapshotting_enabled")

    override val polyLineConfiguration: String
        get() = firebaseRemoteConfig.getString("polyline_map_config")

    override val activityPollingInterval: Long
        get() = firebaseRemoteConfig.getLong("activity_polling_interval_in_seconds")

    override val driverTippingConfig: String
        get() = firebaseRemoteConfig.getString("driver_tipping_config")

    override val isDisableDefaultCorporateBilling: Boolean
        get() = firebaseRemoteConfig.getBoolean("disable_corporate_billing_default")

    override val isDisableDefaultCabcharge: Boolean
        get() = firebaseRemoteConfig.getBoolean("disable_cabcharge_default")

    override fun shouldDisableConfirmDuringMapMove(): Boolean =
        firebaseRemoteConfig.getBoolean("cfpu_disable_confirm_during_map_move")

    override fun shouldRefreshGetFareOnRegularInterval(): Boolean =
        firebaseRemoteConfig.getBoolean("should_refresh_fares_regularly")

    override val isAutoApplyPromoEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_auto_apply_promo_enabled")

    /**
     * Prefers the emitted snapshot. With replay set to 1, the cache holds at most one element, so
     * firstOrNull is the latest snapshot. The raw Remote Config value is read only before anything
     * has been emitted.
     */
    override val isGooglePayEnabled: Boolean
        get() {
            val value = firebaseFeatureFlagStateChangesFlow.replayCache.firstOrNull()
            value?.let {
                return it.isGooglePayEnabled
            }
            return firebaseRemoteConfig.getBoolean("is_googlepay_enabled")
        }

    override val isGoogleOdrdEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("google_odrd_enabled")

    override val creditCardPromoLabel: String
        get() = firebaseRemoteConfig.getString("credit_card_promo_label")

    /**
     * Each of the chat getters re-reads and re-parses the iam_config JSON on every access. No
     * parsed object is kept between calls.
     */
    override val isChatEnabled: Boolean
        get() = getConfigJsonObject("iam_config")?.getBoolean("isEnabled", false) ?: false

    override val isChatGalleryImageFeatureEnabled: Boolean
        get() =
            getConfigJsonObject("iam_config")?.getBoolean("isGalleryEnabled", false) ?: false

    override val isChatCameraImageFeatureEnabled: Boolean
        get() =
            getConfigJsonObject("iam_config")?.getBoolean("isCameraEnabled", false) ?: false

    override val isChatQuickResponseFeatureEnabled: Boolean
        get() = getConfigJsonObject("iam_config")?.getBoolean("isQuickReplyEnabled", false)
            ?: false

    override val payOutstandingFeeConfig: String
        get() = firebaseRemoteConfig.getString("pay_outstanding_fee_button_config")

    override val isSingPassSignUpComfortProtectEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_singpass_signup_comfort_protect_enabled")

    override val isAirportRestrictionEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("airport_restriction_enabled")

    override val fasterMatchingConfig: String
        get() = firebaseRemoteConfig.getString("aj_limo_consent_config")

    override val airportRestrictionFareFailedConfig: String
        get() = firebaseRemoteConfig.getString("airport_restriction_fare_failed_config")

    override val isAJEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("aj_enabled")

    override val isNgpEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ngp_enabled")

    /**
     * Example: the stored mode is true and the remote mode is now false, so this returns true
     * until acknowledgeNgpModeUpdated stores false.
     */
    override val isNgpModeUpdated: Boolean
        get() {
            // The first value read is the mode this install starts in; only later changes count.
            if (!prefs.hasNGPEnabled()) acknowledgeNgpModeUpdated()
            return prefs.isNGPEnabled() != isNgpEnabled
        }

    /**
     * Records the current remote NGP mode as the seen mode, so isNgpModeUpdated returns false
     * until the remote value changes again.
     */
    override fun acknowledgeNgpModeUpdated() {
        prefs.setNGPEnabled(isNgpEnabled)
    }

    override val isZigPointEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("zig_point_enabled")

    override val shouldDisableDealRedemptionQR: Boolean
        get() = firebaseRemoteConfig.getBoolean("disable_deal_redemption_qr")

    override val isAVEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("av_enabled")

    override val isCancellationFeatureEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_cancellation_enabled")

    override val isAJRideCancellationEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("aj_ride_cancellation_enabled")

    override val isOnDemandEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("on_demand_enabled")

    override val isSnapPudoEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_snap_pudo_enabled")

    override fun shouldEnablePOBForAirportFlow(): Boolean =
        firebaseRemoteConfig.getBoolean("should_enable_pob_for_airport_ride")

    override val isFallBackEnabledForPossibleVehicles: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_fallback_possible_vehicle_enabled")

    override val isForcedAdvanceJobSGTEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_force_aj_sgt_time_enabled")

    override val welcomeSGConfig: String
        get() = firebaseRemoteConfig.getString("welcome_notification_config")

    override val cPBannerConfig: String
        get() = firebaseRemoteConfig.getString("cp_banner_config")

    override val isSecureModeEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("secure_mode_enabled")

    override val isPHCEditPaymentPromoEnabledForCash: Boolean
        get() = firebaseRemoteConfig.getBoolean("phc_editpaymentpromo_enabled_for_cash")

    override fun shouldEnableCreditCardOnlyForOFPayment(): Boolean =
        firebaseRemoteConfig.getBoolean("should_enabled_credit_card_only_for_oustanding_payment")

    override val isAirportRideEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("airport_ride_enabled")

    override val isPUDOForcePickupFocusEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_is_forced_pickup_focus_enabled")

    override val isRideSelectionBackToPUDOEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_is_ride_selection_back_to_pudo_enabled")

    override val isPublicShuttleEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("public_transit_enabled")

    override val isSafetyCenterEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("safety_centre_enabled")

    override val isAirportShuttleEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("airport_shuttle_enabled")

    override fun shouldOpenSFAdsExternally(): Boolean =
        firebaseRemoteConfig.getBoolean("should_open_shopfront_ads_deeplink_externally")

    override val errorMessagesConfig: String
        get() = firebaseRemoteConfig.getString("error_message_config")

    override val guanceLoggingConfig: String
        get() = firebaseRemoteConfig.getString("android_guance_logging_config")

    override val netsMaintenanceConfig: String
        get() = firebaseRemoteConfig.getString("nets_maintenance_config")

    override val vIPNTAConfig: String
        get() = firebaseRemoteConfig.getString("nta_vip_dialog_config")

    override val paymentsSourceConfig: String
        get() = firebaseRemoteConfig.getString("payments_source_config")

    override val isEmailReclaimEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_email_reclaim_enabled")

    override fun hasForcedEmptyUserRegisterEnabled(): Boolean =
        firebaseRemoteConfig.getBoolean("android_account_fixed_empty_profile_bypass")

    override val isEnabledRetryForInvalidBookingRequest: Boolean
        get() = firebaseRemoteConfig.getBoolean("retry_for_invalid_booking_request_enabled")

    override val displayPUDOSuggestionsCache: Boolean
        get() = firebaseRemoteConfig.getBoolean("pudo_cache_suggestions")

    override val isEnablePaymentBusiness: Boolean
        get() = firebaseRemoteConfig.getBoolean("payment_business_enable")

    /**
     * The Long from Remote Config is narrowed with toInt, which keeps only the low 32 bits of
     * values outside the Int range.
     */
    override val rideSelectionDisplayType: Int
        get() = firebaseRemoteConfig.getLong("feature_rideselection_productname_display_type").toInt()

    /**
     * The duration comes from the tooltipDuration field inside iam_config. An unparsable or
     * missing config gives 0.
     */
    override val chatTooltipDurationInSeconds: Long
        get() = getConfigJsonObject("iam_config")?.getLong("tooltipDuration", 0) ?: 0

    override val isConnectivityMonitoringEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("connectivity_monitoring_enabled")

    override val isCFPUInitialNearestCallEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_cfpu_initial_nearest_call_enabled")

    override val isTripDetailRebookEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("tripdetails_rebook_enabled")

    override val isActiveBookingForInProgressActivityEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("enable_active_booking_for_in_progress_activity")

    override val pOBRestrictionSixSeaterConfig: String
        get() = firebaseRemoteConfig.getString("pob_restriction_for_six_seater_config")

    override val unsupportedBrowserConfig: String
        get() = firebaseRemoteConfig.getString("unsupported_browser_config")

    override val isPrimeTaxiVfEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("prime_taxi_vf_enabled")

    override val contentfulOverrideConfig: String
        get() = firebaseRemoteConfig.getString("content_override")

    override fun odrdLogEnabled(): Boolean =
        firebaseRemoteConfig.getBoolean("odrd_logs_enabled")

    override val cMSTags: String
        get() = firebaseRemoteConfig.getString("content_override")

    override fun paymentCacheExpiryInSeconds(): Long =
        firebaseRemoteConfig.getLong("payment_cache_expiry_in_seconds")

    override val driverNotesPattern: String
        get() = firebaseRemoteConfig.getString("driver_notes_pattern")

    override val streetHailErrorMessageConfig: String
        get() = firebaseRemoteConfig.getString("street_hail_error_message_config")

    override val isReportAddressEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_report_address_enabled")

    override val googlePaySupportedNetworks: String
        get() = firebaseRemoteConfig.getString("zigpro_supported_networks_config")

    override val verifyEditEmailConfig: String
        get() = firebaseRemoteConfig.getString("account_should_check_email_for_edit")

    override val isEmailVerificationBannerEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("email_verification_banner_enabled")

    override val isMandatoryEmailVerificationEnable: Boolean
        get() = firebaseRemoteConfig.getBoolean("mandatory_email_verification")

    override val isCabChargeOnline: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_cabcharge_online")

    override val exponentialBackOffRetryConfig: String
        get() = firebaseRemoteConfig.getString("exponential_backoff_retry_config")

    override val pollingAJStatusConfig: String
        get() = firebaseRemoteConfig.getString("polling_advance_job_status_config")

    override fun loyaltyDeprecationNoticeText(): String =
        firebaseRemoteConfig.getString("loyalty_deprecation_notice")

    override val forceLogoutConfig: String
        get() = firebaseRemoteConfig.getString("force_logout_config")

    override val paymentAdsConfig: String
        get() = firebaseRemoteConfig.getString("payment_promo_text_config")

    override val displayAdsConfig: Boolean
        get() = firebaseRemoteConfig.getBoolean("display_ads_config")

    /**
     * This getter performs no suspension. It reads the active value directly, like the non-suspend
     * getters.
     */
    override suspend fun getRideDetailAdsConfig(): String {
        return firebaseRemoteConfig.getString("ride_detail_ads_config")
    }

    override val featureEventTrackingConfig: String
        get() = firebaseRemoteConfig.getString("feature_event_tracking_config")

    override fun cancelBookingDisabledInSeconds(): Long =
        firebaseRemoteConfig.getLong("cancel_booking_disable_in_second")

    override val scanAndRideConfig: String
        get() = firebaseRemoteConfig.getString("snr_feature_config")

    override val paymentPersistenceCleanerConfig: String
        get() = firebaseRemoteConfig.getString("payment_persistence_cleaner_config")

    override val animationLaunchingConfig: String
        get() = firebaseRemoteConfig.getString("animationLaunchingConfig")

    override val isEVEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ev_enabled")

    override fun shouldDetectRoot(): Boolean =
        firebaseRemoteConfig.getBoolean("root_detection_on")

    override val isCashlessPaymentOnboardEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("cashless_payment_dialog_enabled")

    /**
     * Always true; no Remote Config key is consulted.
     */
    override val isPlatformFeeEnabled: Boolean
        get() = true

    override val isMascotEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_mascot_enabled")

    override val isNTAFlowEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("carrides_ntaflow_enable")

    override val inAppUpdateConfig: String
        get() = firebaseRemoteConfig.getString("in_app_update_config")

    override val settingsExpiryInSeconds: Long
        get() = firebaseRemoteConfig.getLong("app_last_sync_up_settings_api_timestamp_in_seconds")

    override val isJourneyEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("journey_enabled")

    override val isPremiumRidesInfoEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("premium_rides_info_enabled")

    override val isAjPreauthEditCtaEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("aj_promo_preauth_edit_cta_enabled")

    override val isCancelLoadingSpinnerEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_cancel_loading_spinner_enabled")

    override val isMarketplaceFeatureEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("marketplace_enabled")

    override val isZigBizEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_zigbiz_enabled")

    override val isZigBiz3TierEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("payment_zigbiz_tier_3_enabled")

    override val isComfortConnectEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("comfort_connect_enabled")

    override val isZigAroundEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("zig_around_enabled")

    /**
     * global_maintenance_mode_enabled is read only inside updateFlagChanges, so this value changes
     * only when a new snapshot is emitted. It is false before the first emission.
     */
    override val isGlobalMaintenance: Boolean
        get() = _firebaseFeatureFlagStateChangesFlow.replayCache.lastOrNull()?.globalMaintenanceEnabled ?: false

    override val isShopfrontTooltipEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_tool_tip_enabled")

    override val webFeedbackUrl: String
        get() = firebaseRemoteConfig.getString("web_feedback_url")

    override val isRideRecentLocationChildPointEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("ride_recent_location_childpoint_enabled")

    /**
     * A replay of 1 means a new collector immediately receives the latest snapshot, and tryEmit
     * replaces it without suspending.
     */
    private val _firebaseFeatureFlagStateChangesFlow =
        MutableSharedFlow<FirebaseFeatureFlagCache>(replay = 1)
    override val firebaseFeatureFlagStateChangesFlow: SharedFlow<FirebaseFeatureFlagCache> =
        _firebaseFeatureFlagStateChangesFlow
    override val isOutstandingBannerEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("outstanding_banner_enabled")

    /**
     * Builds the flag snapshot from the currently active values and emits it. It runs after every
     * activation attempt, including failed ones.
     */
    private fun updateFlagChanges() {
        // isGooglePayEnabled and globalMaintenanceEnabled are read straight from Remote Config.
        // Their getters return the previous snapshot, which would copy the old value forward.
        _firebaseFeatureFlagStateChangesFlow.tryEmit(
            FirebaseFeatureFlagCache(
                displayAdsConfig = displayAdsConfig,
                displayPUDOSuggestionsCache = displayPUDOSuggestionsCache,
                marketplaceFeatureEnabled = isMarketplaceFeatureEnabled,
                comfortConnectEnabled = isComfortConnectEnabled,
                evEnabled = isEVEnabled,
                globalMaintenanceEnabled = firebaseRemoteConfig.getBoolean("global_maintenance_mode_enabled"),
                airportShuttleEnabled = isAirportShuttleEnabled,
                zigAroundEnabled = isZigAroundEnabled,
                isPrimeTaxiVfEnabled = isPrimeTaxiVfEnabled,
                isEmailVerificationBannerEnabled = isEmailVerificationBannerEnabled,
                foreLogoutConfig = ForceLogoutConfig.fromJsonSync(
                    forceLogoutConfig, moshi, prefs),
                isBackgroundSnapshottingEnabled = isBackgroundSnapshottingEnabled,
                isChatEnabled = isChatEnabled,
                isAppUpdateAvailable = inAppUpdateConfig.isNotEmpty(),
                isGooglePayEnabled = firebaseRemoteConfig.getBoolean("is_googlepay_enabled"),
                ngpEnabled = isNgpEnabled
            )
        )
        // Logs the time of the last fetch so that each emitted snapshot can be matched to the
        // fetch it came from.
        Timber.i("updateFlagChanges: prevFetchedTimeMillis: ${firebaseRemoteConfig.info
            .fetchTimeMillis}")
    }
}
