/*
 * Reads remote configuration from the data source and exposes it as flags, numbers, strings and
 * typed config objects. Each JSON-valued entry is parsed with Moshi inside a try/catch. Most of
 * them fall back to a default-constructed model when the string is empty, malformed or parses to
 * null. A few parsed results are kept in private nullable fields after the first non-null parse
 * and are reused for the lifetime of the repository. A separate snapshot combines the Contentful
 * override JSON with the verified phone number from AuthPrefs. From these it decides which gated
 * features apply to the current user and which content tag to request. isAVEnabled and
 * isSecureModeEnabled combine a plain remote boolean with that per-user gating.
 */
package com.ralrivio.core.config

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.base.ContentFul
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.model.AirportRestrictionFareFailedConfig
import com.ralrivio.core.config.model.CPBannerConfig
import com.ralrivio.core.config.model.ContentfulOverrideConfig
import com.ralrivio.core.config.model.ContentfulOverrideSnapshot
import com.ralrivio.core.config.model.DriverTippingConfig
import com.ralrivio.core.config.model.EmailVerificationConfig
import com.ralrivio.core.config.model.ErrorMessages
import com.ralrivio.core.config.model.ExponentialBackOffRetryConfig
import com.ralrivio.core.config.model.FasterMatchingConfig
import com.ralrivio.core.config.model.GooglePaySupportedNetwork
import com.ralrivio.core.config.model.GuanceLoggingConfig
import com.ralrivio.core.config.model.InAppUpdateConfig
import com.ralrivio.core.config.model.InAppUpdateFullConfig
import com.ralrivio.core.config.model.NetsMaintenanceConfig
import com.ralrivio.core.config.model.POBRestrictionSixSeaterConfig
import com.ralrivio.core.config.model.PUDOAddressConfig
import com.ralrivio.core.config.model.PayOutstandingFeeConfig
import com.ralrivio.core.config.model.PaymentAdsConfig
import com.ralrivio.core.config.model.PaymentPersistenceCleanerConfig
import com.ralrivio.core.config.model.PaymentsSource
import com.ralrivio.core.config.model.PaymentsSourceConfig
import com.ralrivio.core.config.model.PollingAJStatusConfig
import com.ralrivio.core.config.model.PolyLineConfig
import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig
import com.ralrivio.core.config.model.SNRConfig
import com.ralrivio.core.config.model.StreetHailErrorMessageConfig
import com.ralrivio.core.config.model.UnsupportedBrowserConfig
import com.ralrivio.core.config.model.VIPNTAConfig
import com.ralrivio.core.config.model.WelcomeSGConfig
import com.ralrivio.core.data.client.AnimationConfig
import com.ralrivio.core.model.remoteconfig.FirebaseFeatureFlagCache
import com.ralrivio.core.util.isNotNullOrEmpty
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow

import timber.log.Timber

/**
 * Every value comes from dataSource. Suspend getters switch to the injected dispatcher before
 * reading and parsing. Non-suspend getters, including those that parse JSON, run on the caller's
 * thread.
 */
@Open
class ConfigRepository(
    private val dataSource: ConfigDataContract.DataSource,
    private val dispatcher: CoroutineDispatcher,
    private val moshi: Moshi,
    private val authPrefs: AuthPrefs,
) : ConfigDataContract.Repository {

    /**
     * Only threads that must rebuild the override snapshot take this lock. Readers whose inputs
     * are unchanged return from the lock-free check first and never wait on it.
     */
    private val contentfulOverrideConfigLock = Any()

    /**
     * Volatile so that the lock-free fast path in getContentfulOverrideConfig sees a snapshot
     * published by another thread inside the synchronized block. It starts with only selectedTag
     * set, so getContentfulTagNames yields DEFAULT_TAGS until a real snapshot is built.
     */
    @Volatile
    private var contentfulOverrideSnapshot = ContentfulOverrideSnapshot(
        selectedTag = ContentFul.DEFAULT_TAGS
    )

    /**
     * Double-checked cache keyed on the pair (raw override JSON, verified phone). The snapshot is
     * rebuilt only when either value differs from the cached one, so a remote update or a change
     * of logged-in number both invalidate it. Otherwise every caller gets the same instance back.
     */
    private fun getContentfulOverrideConfig(): ContentfulOverrideSnapshot {
        // The phone is part of the cache key because the gated feature set depends on who is
        // signed in, not only on the JSON.
        val userPhone = authPrefs.verifiedMobileNumber
        val rawJson = dataSource.contentfulOverrideConfig.also { json ->
            Timber.d("CONFIG : getContentfulOverrideConfig: $json")
        }
        // The volatile field is read once into a local so that both comparisons and the return use
        // the same snapshot even if another thread publishes in between.
        val current = contentfulOverrideSnapshot
        if (rawJson == current.rawJson && userPhone == current.userPhone) {
            return current
        }

        // The inputs are checked again under the lock because another thread may have built and
        // published a matching snapshot while this one was waiting.
        synchronized(contentfulOverrideConfigLock) {
            val cachedSnapshot = contentfulOverrideSnapshot
            if (rawJson == cachedSnapshot.rawJson && userPhone == cachedSnapshot.userPhone) {
                return cachedSnapshot
            }

            // A null or empty string skips parsing. A parse exception is logged. A parse that
            // yields null is treated like the other two. All three cases continue with a default
            // ContentfulOverrideConfig, whose features and tags come from its own defaults.
            val parsedConfig = try {
                rawJson.takeIf { it.isNotNullOrEmpty() }
                    ?.let { moshi.adapter(ContentfulOverrideConfig::class.java).fromJson(it) }
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: ContentfulOverrideConfig()

            // 1. Gate features by allowed_users.
            val currentUserFeatures = if (userPhone.isNotEmpty()) {
                // Users are matched by exact string equality with the verified phone. Each
                // surviving feature has its allowedUsers list replaced by just this phone, so the
                // stored config holds no other entries from that list.
                parsedConfig.features
                    .filter { feature ->
                        feature.allowedUsers.any { user -> user == userPhone }
                    }
                    .map { feature ->
                        feature.copy(allowedUsers = listOf(userPhone))
                    }
            } else {
                // Without a verified phone no feature is gated in. Every feature listed in the
                // JSON then counts as configured but not enabled for this user.
                emptyList()
            }

            Timber.tag("currentUserFeatures").d(currentUserFeatures.toString())

            // 2. Within the gated set, keep exactly the highest-priority feature per id.
            val currentUserFeaturesMax = currentUserFeatures
                .groupBy { it.id.lowercase() }
                .mapNotNull { (_, group) -> group.maxByOrNull { it.priority } }

            // The snapshot's config keeps every other field of the parsed config and replaces only
            // features with the per-id winners. Example: two features both allowing this phone, id
            // "AV" priority 1 and id "av" priority 3, group under "av" and only the priority-3
            // entry remains. On equal priorities maxByOrNull keeps the first one listed.
            val config = parsedConfig.copy(
                // Keep only the highest-priority feature per id, from the already-gated set.
                features = currentUserFeaturesMax,
            )

            // Configured ids come from the full parsed config.
            val configuredFeatureIds = parsedConfig.features
                .map { it.id.lowercase() }
                .toSet()

            // Current-user ids come from the gated, per-id winners.
            val currentUserFeatureIds = currentUserFeaturesMax
                .map { it.id.lowercase() }
                .toSet()

            // The highest-priority winner across all ids supplies the tag. If that winner's tag is
            // empty, or there are no winners, defaultTag is used, then DEFAULT_TAGS. Example:
            // winners with priority 2 (tag "beta") and priority 5 (empty tag) pick priority 5. Its
            // empty tag falls through to defaultTag, and "beta" is not consulted.
            val selectedTag = currentUserFeaturesMax
                .maxByOrNull { it.priority }
                ?.tag
                .orEmpty()
                .ifEmpty { parsedConfig.defaultTag }
                .ifEmpty { ContentFul.DEFAULT_TAGS }

            // configuredFeatureIds covers every feature id in the JSON, whether or not this user
            // is allowed, while currentUserFeatureIds covers only the gated winners. Both are
            // lowercased. The gap between them is what lets a listed flag be switched off for
            // users not on its list.
            return ContentfulOverrideSnapshot(
                rawJson,
                userPhone,
                config,
                configuredFeatureIds,
                currentUserFeatureIds,
                selectedTag,
            ).also {
                // The snapshot is published while still holding the lock. The volatile write makes
                // it visible to later lock-free reads.
                contentfulOverrideSnapshot = it
                Timber.tag("ContentfulOverrideSnapshot")
                    .d(contentfulOverrideSnapshot.toString())
            }
        }
    }

    /**
     * The data source's fetch runs on the dispatcher, and whatever it returns is the result of
     * this call.
     */
    override suspend fun fetchAndSaveConfig() = withContext(
        dispatcher + CoroutineExceptionHandler { _, _ -> }
    ) {
        dataSource.fetchAndSaveConfig()
    }

    /**
     * This value is not cached here. Each access reads the data source again and logs the value.
     */
    override val activityPollingInterval: Long get() = dataSource.activityPollingInterval.also {
        Timber.d("CONFIG : getActivityPollingInterval: $it")
    }

    /**
     * This is the common pattern for typed configs below: read the JSON string, parse it with a
     * Moshi adapter, and return a default-constructed instance when parsing throws or returns
     * null. Unless noted otherwise, later getters follow it and re-read and re-parse on every
     * call.
     */
    override suspend fun getAirportRestrictionFareFailedConfig(): AirportRestrictionFareFailedConfig = withContext(dispatcher) {
        try {
            dataSource.airportRestrictionFareFailedConfig.also { json ->
                Timber.d("CONFIG : getAirportRestrictionFareFailedConfig: $json")
            }.let {
                moshi.adapter(AirportRestrictionFareFailedConfig::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            Timber.e("Error parsing airport_restriction_fare_failed_config: $e")
            null
        } ?: AirportRestrictionFareFailedConfig()
    }

    /**
     * Every backslash is removed before parsing, so a stored string with escaped quotes such as \"
     * becomes plain JSON. Any backslash that belongs inside a string value is removed as well.
     */
    override suspend fun getAnimationLaunchingConfig(): AnimationConfig = withContext(dispatcher) {
        try {
            dataSource.animationLaunchingConfig.also { json ->
                Timber.d("CONFIG : GET animation launching config: $json") }
                .replace("\\", "")
                .let { moshi.adapter(AnimationConfig::class.java).fromJson(it) }
        } catch (e: Exception) {
            Timber.w(e)
            null
        } ?: AnimationConfig()
    }

    /**
     * Set only when parsing yields a non-null value. A failed or null parse leaves it null, so the
     * next call retries. Once set, later remote changes are not picked up by this repository
     * instance.
     */
    private var cpBannerConfig: CPBannerConfig? = null
    override suspend fun getCPBannerConfig(): CPBannerConfig = withContext(dispatcher) {
        if (cpBannerConfig == null) {
            try {
                cpBannerConfig = dataSource.cPBannerConfig.let {
                    moshi.adapter(CPBannerConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        cpBannerConfig ?: CPBannerConfig()
    }

    /**
     * The number is forwarded from the data source unchanged and logged on each call.
     */
    override fun cancelBookingDisabledInSeconds(): Long {
        return dataSource.cancelBookingDisabledInSeconds().also {
            Timber.d("CONFIG : CHECK cancelBookingButtonDisabledInSeconds $it")
        }
    }

    override fun getChatTooltipDurationInSeconds(): Long =
        dataSource.chatTooltipDurationInSeconds.also {
            Timber.d("CONFIG : GET ChatTooltipDurationInSeconds $it")
        }

    /**
     * The tag follows the current user's highest-priority gated feature and is recomputed only
     * when the override JSON or the verified phone changes.
     */
    override fun getContentfulTagNames(): String =
        getContentfulOverrideConfig().selectedTag.ifEmpty { ContentFul.DEFAULT_TAGS }

    override fun getCreditCardPromoLabel(): String =
        dataSource.creditCardPromoLabel.also { json ->
            Timber.d("CONFIG : GET credit card promo label: $json")
        }

    override fun getDisplayAdsConfig(): Boolean {
        return dataSource.displayAdsConfig
    }

    override val displayPUDOSuggestionsCache: Boolean get() =
        dataSource.displayPUDOSuggestionsCache

    override val driverNotesPattern: String get() =
        dataSource.driverNotesPattern.also {
            Timber.d("CONFIG : GET getDriverNotesPattern: $it")
        }

    /**
     * The trailing also runs after withContext returns, so it logs the final value, parsed or
     * default, on the caller's context.
     */
    override suspend fun getDriverTippingConfig(): DriverTippingConfig = withContext(dispatcher) {
        try {
            dataSource.driverTippingConfig
                .let { moshi.adapter(DriverTippingConfig::class.java).fromJson(it) }
        } catch (e: Exception) {
            Timber.d("Error parsing driver_tipping_config: $e")
            null
        } ?: DriverTippingConfig()
    }.also {
        Timber.d("CONFIG : getDriverTippingConfig $it")
    }

    private var errorMessagesConfig: ErrorMessages? = null
    /**
     * The parse happens on the caller's thread because this method is not suspend. An empty string
     * or a failed parse leaves the field null, so the default is returned and parsing is tried
     * again on the next call.
     */
    override fun getErrorMessages(): ErrorMessages {
        // Reading error messages from config, if empty then use default messages
        if (errorMessagesConfig == null) {
            dataSource.errorMessagesConfig.also { json ->
                Timber.d("CONFIG : getErrorMessages: $json")
            }.run {
                try {
                    if (isNotNullOrEmpty()) {
                        errorMessagesConfig = moshi.adapter(ErrorMessages::class.java).fromJson(this)
                    }
                } catch (e: Exception) {
                    Timber.e("getPollingAJStatus :: ${e.message}")
                }
            }
        }

        return errorMessagesConfig ?: ErrorMessages()
    }

    private var exponentialBackOffRetryConfig: ExponentialBackOffRetryConfig? = null
    /**
     * There is no try/catch here, unlike getErrorMessages. A malformed non-empty string makes the
     * Moshi exception propagate to the caller. An empty string gives the default, and the next
     * call reads the source again.
     */
    override fun getExponentialBackOffRetryConfig(): ExponentialBackOffRetryConfig {
        // Reading exponential backoff retry config from config, If empty then use default config
        if (exponentialBackOffRetryConfig == null) {
            dataSource.exponentialBackOffRetryConfig.also { json ->
                Timber.d("CONFIG : getNetworkRetryConfig: $json")
            }.run {
                if (isNotNullOrEmpty()) {
                    exponentialBackOffRetryConfig =
                        moshi.adapter(ExponentialBackOffRetryConfig::class.java).fromJson(this)
                }
            }
        }

        return exponentialBackOffRetryConfig ?: ExponentialBackOffRetryConfig()
    }

    /**
     * The return type is nullable, but the elvis fallback means this method always returns a
     * non-null instance.
     */
    override suspend fun getFasterMatchingConfig(): FasterMatchingConfig? {
        return withContext(dispatcher) {
            try {
                dataSource.fasterMatchingConfig.also { json ->
                    Timber.d("CONFIG : getFasterMatchingConfig: $json")
                }.let {
                    moshi.adapter(FasterMatchingConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: FasterMatchingConfig()
        }
    }

    override fun getFeatureEventTrackingConfig(): String {
        return dataSource.featureEventTrackingConfig
    }

    /**
     * The list is carried out of withContext through a local variable. A parse exception, a null
     * parse or a null network list all yield an empty list instead of a default model.
     */
    override suspend fun getGooglePaySupportedNetworks(): List<String> {
        var supportedNetworks: List<String>? = null
        withContext(dispatcher) {
            try {
                dataSource.googlePaySupportedNetworks.also { json ->
                    Timber.d("CONFIG : getGooglePaySupportedNetworks: $json")
                }.let {
                    moshi.adapter(GooglePaySupportedNetwork::class.java).fromJson(it)
                }?.let {
                    supportedNetworks = it.googleNetworks
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return supportedNetworks ?: emptyList()
    }

    /**
     * An empty string is not parsed. Exceptions are logged at warning level. Either way the
     * default GuanceLoggingConfig is returned.
     */
    override suspend fun getGuanceLoggingConfig(): GuanceLoggingConfig {
        var guanceLoggingConfig: GuanceLoggingConfig? = null
        withContext(dispatcher) {
            try {
                dataSource.guanceLoggingConfig.also { json ->
                    Timber.d("CONFIG : getGuanceLoggingConfig: $json")
                }.takeIf {
                    it.isNotNullOrEmpty()
                }?.let {
                    guanceLoggingConfig = moshi.adapter(GuanceLoggingConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        return guanceLoggingConfig ?: GuanceLoggingConfig()
    }

    /**
     * The full per-platform config is parsed and only its android section is kept. Unlike most
     * getters there is no default: the result is null when the string fails to parse, parses to
     * null or has no android section.
     */
    override suspend fun getInAppUpdateConfig(): InAppUpdateConfig? {
        var inAppUpdateConfig: InAppUpdateConfig? = null
        withContext(dispatcher) {
            try {
                dataSource.inAppUpdateConfig.also { json ->
                    Timber.d("CONFIG : getPayOutstandingFeeConfig: $json")
                }.let {
                    moshi.adapter(InAppUpdateFullConfig::class.java).fromJson(it)
                }?.let {
                    inAppUpdateConfig = it.android
                }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        return inAppUpdateConfig
    }

    /**
     * The NGP mode read and its acknowledgement are both forwarded, so any state the
     * acknowledgement clears lives in the data source, not in this repository.
     */
    override fun isNgpEnabled(): Boolean = dataSource.isNgpEnabled

    override fun isNgpModeUpdated(): Boolean = dataSource.isNgpModeUpdated

    override fun acknowledgeNgpModeUpdated() = dataSource.acknowledgeNgpModeUpdated()

    override val isZigPointEnabled: Boolean
        get() = dataSource.isZigPointEnabled

    override fun shouldDisableDealRedemptionQR(): Boolean = dataSource.shouldDisableDealRedemptionQR

    override fun isAJEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isAJEnabled ${dataSource.isAJEnabled}")
        return dataSource.isAJEnabled
    }

    override fun isAJRideCancellationEnabled(): Boolean {
        return dataSource.isAJRideCancellationEnabled
    }

    /**
     * The return type is inferred as NetsMaintenanceConfig. The elvis fallback keeps it non-null.
     */
    override suspend fun getNetsMaintenanceConfig() = withContext(dispatcher) {
        try {
            dataSource.netsMaintenanceConfig.also { json ->
                Timber.d("CONFIG : getNetsMaintenanceConfig: $json")
            }.let {
                moshi.adapter(NetsMaintenanceConfig::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            Timber.w(e)
            null
        } ?: NetsMaintenanceConfig()
    }

    /**
     * The result is true only if the remote flag is on and either the Contentful override lists no
     * "av_enabled" feature or the current user is allowed for it. Example: remote true with
     * "av_enabled" listing only phone A gives true for A, false for phone B, and false when no
     * phone is verified. Remote false gives false for everyone.
     */
    override fun isAVEnabled(): Boolean =
        dataSource.isAVEnabled
            .let { rawValue ->
                val featureId = "av_enabled"

                // A flag listed in the Contentful override config only applies to its users
                val effectiveValue = when {
                    // The remote flag acts as a master switch. The override can only narrow an
                    // enabled flag, never enable a disabled one.
                    !rawValue -> false
                    // Ids are lowercased on both sides, so "AV_Enabled" in the JSON matches here.
                    !getContentfulOverrideConfig().configuredFeatureIds
                        .contains(featureId.lowercase()) -> true
                    else -> isFeatureEnabledForCurrentUser(featureId)
                }

                Timber.d("CONFIG : isAVEnabled: $effectiveValue")
                effectiveValue
            }

    override fun isActiveBookingForInProgressActivityEnabled(): Boolean =
        dataSource.isActiveBookingForInProgressActivityEnabled

    override fun isAirportRestrictionEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isAirportRestrictionEnabled ${dataSource.isAirportRestrictionEnabled}")
        return dataSource.isAirportRestrictionEnabled
    }

    override fun isAirportRideEnabled(): Boolean =
        dataSource.isAirportRideEnabled.also {
            Timber.d("CONFIG : isAirportRideEnabled: $it")
        }

    override fun isAirportShuttleEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isAirportShuttleEnabled ${dataSource.isAirportShuttleEnabled}")
        return dataSource.isAirportShuttleEnabled
    }

    override fun isAjPreauthEditCtaEnabled(): Boolean =
        dataSource.isAjPreauthEditCtaEnabled

    override fun isAutoApplyPromoEnabled(): Boolean =
        dataSource.isAutoApplyPromoEnabled

    override fun isBackgroundSnapshottingEnabled(): Boolean =
        dataSource.isBackgroundSnapshottingEnabled

    /**
     * When SnapPudo is on, this returns true without reading the CFPU flag at all.
     */
    override fun isCFPUInitialNearestCallEnabled(): Boolean =
        // SnapPudo includes CFPU initial nearest call
        if (dataSource.isSnapPudoEnabled) true else dataSource.isCFPUInitialNearestCallEnabled

    override fun isCabChargeOnline(): Boolean =
        dataSource.isCabChargeOnline

    override fun isCancelLoadingSpinnerEnabled(): Boolean {
        return dataSource.isCancelLoadingSpinnerEnabled.also {
            Timber.d("CONFIG : CHECK isCancelLoadingSpinnerEnabled $it")
        }
    }

    override fun isCancellationFeatureEnabled(): Boolean =
        dataSource.isCancellationFeatureEnabled

    override fun isCashlessPaymentOnboardEnabled(): Boolean {
        return dataSource.isCashlessPaymentOnboardEnabled
    }

    override fun isChatCameraImageFeatureEnabled(): Boolean {
        return dataSource.isChatCameraImageFeatureEnabled.also {
            Timber.d("CONFIG : CHECK isChatCameraImageFeatureEnabled $it")
        }
    }

    override fun isChatEnabled(): Boolean {
        return dataSource.isChatEnabled.also {
            Timber.d("CONFIG : CHECK isChatEnabled $it")
        }
    }

    override fun isChatGalleryImageFeatureEnabled(): Boolean {
        return dataSource.isChatGalleryImageFeatureEnabled.also {
            Timber.d("CONFIG : CHECK isChatGalleryImageFeatureEnabled $it")
        }
    }

    override fun isChatQuickResponseFeatureEnabled(): Boolean {
        return dataSource.isChatQuickResponseFeatureEnabled.also {
            Timber.d("CONFIG : CHECK isChatQuickResponseFeatureEnabled $it")
        }
    }

    override fun isComfortConnectEnabled(): Boolean {
        Timber.d("CONFIG : CHECK ${dataSource.isComfortConnectEnabled}")
        return dataSource.isComfortConnectEnabled
    }

    override fun isConnectivityMonitoringEnabled(): Boolean =
        dataSource.isConnectivityMonitoringEnabled

    override fun isDisableDefaultCabcharge(): Boolean =
        dataSource.isDisableDefaultCabcharge

    override fun isDisableDefaultCorporateBilling(): Boolean =
        dataSource.isDisableDefaultCorporateBilling

    override fun isEVEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isEVEnabled ${dataSource.isEVEnabled}")
        return dataSource.isEVEnabled
    }

    override fun isEmailReclaimEnabled(): Boolean =
        dataSource.isEmailReclaimEnabled

    override fun isEmailVerificationBannerEnabled(): Boolean =
        dataSource.isEmailVerificationBannerEnabled

    override fun isEnablePaymentBusiness(): Boolean {
        return dataSource.isEnablePaymentBusiness
    }

    override fun isEnabledRetryForInvalidBookingRequest(): Boolean {
        return dataSource.isEnabledRetryForInvalidBookingRequest
    }

    override fun isFallBackEnabledForPossibleVehicles(): Boolean {
        return dataSource.isFallBackEnabledForPossibleVehicles.also {
            Timber.d("CONFIG : isFallBackEnabledForPossibleVehicles: $it")
        }
    }

    /**
     * The id is lowercased to match the snapshot, whose ids were lowercased when it was built.
     * Only gated winners count, so a feature listed for other users returns false here.
     */
    override fun isFeatureEnabledForCurrentUser(featureId: String): Boolean {
        return getContentfulOverrideConfig()
            .currentUserFeatureIds.contains(featureId.lowercase())
    }

    override fun isForcedAdvanceJobSGTEnabled(): Boolean {
        return dataSource.isForcedAdvanceJobSGTEnabled.also {
            Timber.d("CONFIG : isForcedAdvanceJobSGTEnabled: $it")
        }
    }

    override fun isGlobalMaintenance(): Boolean {
        Timber.d("CONFIG : CHECK GlobalMaintenance ${dataSource.isGlobalMaintenance}")
        return dataSource.isGlobalMaintenance
    }

    override fun isGoogleOdrdEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isGoogleOdrdEnabled ${dataSource.isGoogleOdrdEnabled}")
        return dataSource.isGoogleOdrdEnabled
    }

    override fun isGooglePayEnabled(): Boolean {
        return dataSource.isGooglePayEnabled
    }

    override fun isJourneyEnabled(): Boolean =
        dataSource.isJourneyEnabled.also {
            Timber.d("CONFIG : isJourneyEnabled: $it")
        }

    override fun isMandatoryEmailVerificationEnable(): Boolean {
        return dataSource.isMandatoryEmailVerificationEnable
    }

    override fun isMarketplaceFeatureEnabled(): Boolean {
        return dataSource.isMarketplaceFeatureEnabled
    }

    override fun isMascotEnabled(): Boolean {
        return dataSource.isMascotEnabled
    }

    override fun isNTAFlowEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isNTAFlowEnabled ${dataSource.isNTAFlowEnabled}")
        return dataSource.isNTAFlowEnabled
    }

    override fun isOnDemandEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isOnDemandEnabled ${dataSource.isOnDemandEnabled}")
        return dataSource.isOnDemandEnabled
    }

    override fun isOutstandingBannerEnabled(): Boolean {
        return dataSource.isOutstandingBannerEnabled
    }

    override fun isPHCEditPaymentPromoEnabledForCash(): Boolean =
        dataSource.isPHCEditPaymentPromoEnabledForCash

    override fun isPUDOForcePickupFocusEnabled(): Boolean =
        dataSource.isPUDOForcePickupFocusEnabled

    override suspend fun getPayOutstandingFeeConfig() = withContext(dispatcher) {
        try {
            dataSource.payOutstandingFeeConfig.also { json ->
                Timber.d("CONFIG : getPayOutstandingFeeConfig: $json")
            }.let {
                moshi.adapter(PayOutstandingFeeConfig::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            Timber.w(e)
            null
        } ?: PayOutstandingFeeConfig()
    }

    override suspend fun getPaymentAdsConfig(): PaymentAdsConfig {
        return withContext(dispatcher) {
            try {
                dataSource.paymentAdsConfig.also { json ->
                    Timber.d("CONFIG : getPaymentAdsConfig: $json")
                }.let {
                    moshi.adapter(PaymentAdsConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.w(e)
                null
            } ?: PaymentAdsConfig()
        }
    }

    /**
     * Unlike most getters there is no default here. A parse exception or a null parse returns
     * null.
     */
    override suspend fun getPaymentPersistenceCleanerConfig(): PaymentPersistenceCleanerConfig? {
        return withContext(dispatcher) {
            try {
                dataSource.paymentPersistenceCleanerConfig.also { json ->
                    Timber.d("CONFIG : getPaymentPersistenceCleanerConfig: $json") }
                    .let {
                        moshi.adapter(PaymentPersistenceCleanerConfig::class.java).fromJson(it)
                    }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    /**
     * The wrapper type is parsed and its items are converted through PaymentsSourceConfig.create.
     * An exception from either step, or a null parse, falls through to the outer elvis, so the
     * result is never null despite the declared type.
     */
    override suspend fun getPaymentsSourceConfig(): PaymentsSourceConfig? =
        withContext(dispatcher) {
            try {
                dataSource.paymentsSourceConfig.also { json ->
                    Timber.d("CONFIG : getPaymentsSourceConfig: $json")
                }.let {
                    moshi.adapter(PaymentsSource::class.java).fromJson(it)
                }?.let {
                    PaymentsSourceConfig.create(it.items)
                }
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        } ?: PaymentsSourceConfig()

    /**
     * This field follows the same first-successful-parse caching as errorMessagesConfig. An empty
     * string or a failed parse leaves it null, so later calls read and parse again.
     */
    private var pollingAJStatusConfig: PollingAJStatusConfig? = null
    /**
     * The check and the assignment happen on the dispatcher. The final read of the field, and the
     * default when it is still null, happen after returning to the caller's context.
     */
    override suspend fun getPollingAJStatus(): PollingAJStatusConfig {
        withContext(dispatcher) {
            if (pollingAJStatusConfig == null) {
                // Reading Polling AJ status config from config, If empty then use default config
                dataSource.pollingAJStatusConfig.also { json ->
                    Timber.d("CONFIG : getPollingAJStatusConfig: $json")
                }.run {
                    try {
                        if (isNotNullOrEmpty()) {
                            pollingAJStatusConfig = moshi.adapter(PollingAJStatusConfig::class.java).fromJson(this)
                        }
                    } catch (e: Exception) {
                        Timber.e("getPollingAJStatus :: ${e.message}")
                    }
                }
            }
        }
        return pollingAJStatusConfig ?: PollingAJStatusConfig()
    }

    /**
     * The fallback here is PolyLineConfig.default() rather than the plain constructor used by the
     * other getters.
     */
    override suspend fun getPolyLineConfiguration() = withContext(dispatcher) {
        try {
            dataSource.polyLineConfiguration.let {
                moshi.adapter(PolyLineConfig::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            Timber.d("Error parsing polyline_map_config: $e")
            null
        } ?: PolyLineConfig.default()
    }

    override suspend fun getRideDetailAdsConfig(): RideDetailAdsAnimationConfig = withContext(dispatcher) {
        try {
            dataSource.getRideDetailAdsConfig().also { json ->
                Timber.d("CONFIG : getRideDetailAdsConfig: $json")
            }.let { moshi.adapter(RideDetailAdsAnimationConfig::class.java).fromJson(it) }
        } catch (e: Exception) {
            Timber.e("Error parsing ride_detail_ads_config: $e")
            null
        } ?: RideDetailAdsAnimationConfig()
    }

    override val rideSelectionDisplayType: Int get() {
        Timber.d("CONFIG : CHECK RideSelection display type value ${dataSource.rideSelectionDisplayType}")
        return dataSource.rideSelectionDisplayType
    }

    /**
     * The return type is nullable, but the elvis fallback means this method always returns an
     * SNRConfig.
     */
    override suspend fun getScanAndRideConfig(): SNRConfig? = withContext(dispatcher) {
        try {
            dataSource.scanAndRideConfig.let { moshi.adapter(SNRConfig::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            Timber.d("Error parsing snr_feature_config: $e")
            null
        } ?: SNRConfig()
    }

    private var streetHailErrorMessageConfig: StreetHailErrorMessageConfig? = null
    /**
     * There is no try/catch, so a malformed non-empty string makes the parse exception propagate
     * out of this suspend call. A successful non-null parse is cached for later calls. An empty
     * string returns the default and is re-read next time.
     */
    override suspend fun getStreetHailErrorMessageConfig(): StreetHailErrorMessageConfig =
        withContext(dispatcher) {
            if (streetHailErrorMessageConfig == null) {
                dataSource.streetHailErrorMessageConfig.also { json ->
                    Timber.d("CONFIG : getStreetHailErrorMessageConfig: $json")
                }.run {
                    if (isNotNullOrEmpty()) {
                        streetHailErrorMessageConfig =
                            moshi.adapter(StreetHailErrorMessageConfig::class.java)
                                .fromJson(this)
                    }
                }
            }

            return@withContext streetHailErrorMessageConfig ?: StreetHailErrorMessageConfig()
        }


    override suspend fun getUnsupportedBrowserConfig(): UnsupportedBrowserConfig {
        return withContext(dispatcher) {
            try {
                dataSource.unsupportedBrowserConfig.also { json ->
                    Timber.d("CONFIG : getUnsupportedBrowserConfig: $json")
                }.let {
                    moshi.adapter(UnsupportedBrowserConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.w(e)
                null
            } ?: UnsupportedBrowserConfig()
        }
    }

    /**
     * An empty string is filtered out before parsing, so it yields the default without reaching
     * Moshi.
     */
    override suspend fun getVerifyEditEmailConfig(): EmailVerificationConfig {
        return withContext(dispatcher) {
            try {
                dataSource.verifyEditEmailConfig.also { json ->
                    Timber.d("CONFIG : getVerifyEditEmailConfig: $json")
                }.takeIf {
                    it.isNotNullOrEmpty()
                }?.let {
                    moshi.adapter(EmailVerificationConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: EmailVerificationConfig()
        }
    }

    override fun getWebFeedbackUrl(): String =
        dataSource.webFeedbackUrl

    override suspend fun getWelcomeSGConfig(): WelcomeSGConfig =
        withContext(dispatcher) {
            try {
                dataSource.welcomeSGConfig.also { json ->
                    Timber.d("CONFIG : getWelcomeNotificationConfig: $json")
                }.let {
                    moshi.adapter(WelcomeSGConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.e("Error parsing welcome_notification_config: $e")
                null
            } ?: WelcomeSGConfig()
        }

    override fun hasForcedEmptyUserRegisterEnabled(): Boolean {
        return dataSource.hasForcedEmptyUserRegisterEnabled().also {
            Timber.d("CONFIG : hasForcedEmptyUserRegisterEnabled: $it")
        }
    }

    override fun shouldDetectRoot(): Boolean =
        dataSource.shouldDetectRoot().also {
            Timber.d("CONFIG : GET shouldDetectRoot: $it")
        }

    override fun isPrimeTaxiVfEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isPrimeTaxiVfEnabled ${dataSource.isPrimeTaxiVfEnabled}")
        return dataSource.isPrimeTaxiVfEnabled
    }

    override fun isPublicShuttleEnabled(): Boolean {
        Timber.d("CONFIG : CHECK isPublicShuttleEnabled ${dataSource.isPublicShuttleEnabled}")
        return dataSource.isPublicShuttleEnabled
    }

    override fun loyaltyDeprecationNoticeText(): String =
        dataSource.loyaltyDeprecationNoticeText()

    override fun isReportAddressEnabled(): Boolean {
        return dataSource.isReportAddressEnabled
    }

    override fun isRideSelectionBackToPUDOEnabled(): Boolean =
        dataSource.isRideSelectionBackToPUDOEnabled
    override fun isRideRecentLocationChildPointEnabled(): Boolean {
        return dataSource.isRideRecentLocationChildPointEnabled
    }

    override fun isSnapPudoEnabled() = dataSource.isSnapPudoEnabled

    override fun isSafetyCentreEnabled(): Boolean =
        dataSource.isSafetyCenterEnabled

    /**
     * This follows the same three-way rule as isAVEnabled, keyed on "secure_mode_enabled". If the
     * remote flag is off the result is false. If the id is not listed in the override it is true.
     * Otherwise it is true only for users gated in by the current snapshot.
     */
    override fun isSecureModeEnabled(): Boolean =
        dataSource.isSecureModeEnabled
            .let { rawValue ->
                val featureId = "secure_mode_enabled"

                // A flag listed in the Contentful override config only applies to its users
                val effectiveValue = when {
                    !rawValue -> false
                    !getContentfulOverrideConfig().configuredFeatureIds
                        .contains(featureId.lowercase()) -> true
                    else -> isFeatureEnabledForCurrentUser(featureId)
                }

                Timber.d("CONFIG : isSecureModeEnabled: $effectiveValue")
                effectiveValue
            }

    override suspend fun getPUDOAddressConfig(): PUDOAddressConfig =
        withContext(dispatcher) {
            try {
                dataSource.pUDOAddressConfig.also { json ->
                    Timber.d("CONFIG : getPUDOAddressConfig: $json")
                }.let {
                    moshi.adapter(PUDOAddressConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: PUDOAddressConfig()
        }

    override fun isShopfrontTooltipEnabled(): Boolean =
        dataSource.isShopfrontTooltipEnabled

    override fun isSingPassSignUpComfortProtectEnabled(): Boolean {
        return dataSource.isSingPassSignUpComfortProtectEnabled
    }

    /**
     * The return type is inferred as POBRestrictionSixSeaterConfig. Parse failures are logged with
     * the config key and yield the default.
     */
    override suspend fun getPOBRestrictionSixSeaterConfig() = withContext(dispatcher) {
        try {
            dataSource.pOBRestrictionSixSeaterConfig.also { json ->
                Timber.d("CONFIG : getPOBRestrictionSixSeaterConfig: $json")
            }.let {
                moshi.adapter(POBRestrictionSixSeaterConfig::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            Timber.e("Error parsing pob_restriction_for_six_seater_config: $e")
            null
        } ?: POBRestrictionSixSeaterConfig()
    }

    /**
     * An empty string skips parsing. An exception or a null parse yields the default VIPNTAConfig.
     */
    override suspend fun getVIPNTAConfig(): VIPNTAConfig {
        return withContext(dispatcher) {
            try {
                dataSource.vIPNTAConfig.also { json ->
                    Timber.d("CONFIG : getVIPNTAConfig: $json")
                }.takeIf {
                    it.isNotNullOrEmpty()
                }?.let {
                    moshi.adapter(VIPNTAConfig::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: VIPNTAConfig()
        }
    }

    override fun isZigAroundEnabled(): Boolean {
        Timber.d("CONFIG : CHECK zigAroundEnabled ${dataSource.isZigAroundEnabled}")
        return dataSource.isZigAroundEnabled
    }

    override fun isZigBiz3TierEnabled(): Boolean =
        dataSource.isZigBiz3TierEnabled.also {
            Timber.d("CONFIG : isZigBiz3TierEnabled: $it")
        }

    override fun isZigBizEnabled(): Boolean {
        return dataSource.isZigBizEnabled.also {
            Timber.d("CONFIG : GET isZigBizEnabled: $it")
        }
    }

    override fun isTripDetailRebookEnabled(): Boolean = dataSource.isTripDetailRebookEnabled

    /**
     * The data source's SharedFlow is returned as is. Collectors see only what the data source
     * emits, and nothing is buffered or transformed here.
     */
    override fun listenToFlagStateChanges(): SharedFlow<FirebaseFeatureFlagCache> {
        return dataSource.firebaseFeatureFlagStateChangesFlow
    }

    override fun odrdLogEnabled(): Boolean {
        return dataSource.odrdLogEnabled().also {
            Timber.d("CONFIG : odrdLogEnabled: $it")
        }
    }

    override fun isPlatformFeeEnabled(): Boolean {
        Timber.d("CONFIG : CHECK PlatformFeeEnabled ${dataSource.isPlatformFeeEnabled}")
        return dataSource.isPlatformFeeEnabled
    }

    override fun isPremiumRidesInfoEnabled(): Boolean {
        return dataSource.isPremiumRidesInfoEnabled.also {
            Timber.d("CONFIG : isPremiumRidesInfoEnabled: $it")
        }
    }

    /**
     * The expiry in seconds is forwarded unchanged and logged on every call. This class neither
     * caches it nor checks its range.
     */
    override fun paymentCacheExpiryInSeconds(): Long {
        return dataSource.paymentCacheExpiryInSeconds().also {
            Timber.d("CONFIG : CHECK paymentCacheExpiryInSeconds $it")
        }
    }

    override fun shouldRefreshGetFareOnRegularInterval(): Boolean {
        Timber.d("GFR : CHECK shouldRefreshGetFareOnRegularInterval ${dataSource.shouldRefreshGetFareOnRegularInterval()}")
        return dataSource.shouldRefreshGetFareOnRegularInterval()
    }

    /**
     * From here to the end these are plain pass-throughs with no logging or caching. Each call
     * reads the data source directly.
     */
    override fun shouldDisableConfirmDuringMapMove(): Boolean =
        dataSource.shouldDisableConfirmDuringMapMove()

    override fun shouldEnableCreditCardOnlyForOFPayment(): Boolean =
        dataSource.shouldEnableCreditCardOnlyForOFPayment()

    override fun shouldEnablePOBForAirportFlow(): Boolean =
        dataSource.shouldEnablePOBForAirportFlow()

    override fun shouldOpenSFAdsExternally(): Boolean =
        dataSource.shouldOpenSFAdsExternally()
}
