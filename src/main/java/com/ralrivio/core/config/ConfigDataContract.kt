/*
 * Declares the contract for reading remote configuration in two layers, and has no behavior of its
 * own. DataSource exposes each setting as a property or function, and gives most structured
 * settings as raw String values. Repository covers mostly the same settings by name, mainly
 * through functions. Many of those strings come back from Repository as nullable model types from
 * suspend functions, and the Google Pay networks come back as a List. Both layers start with a
 * suspending fetchAndSaveConfig and expose a SharedFlow of FirebaseFeatureFlagCache for flag
 * changes.
 */
package com.ralrivio.core.config

import com.ralrivio.core.config.model.AirportRestrictionFareFailedConfig
import com.ralrivio.core.config.model.CPBannerConfig
import com.ralrivio.core.config.model.DriverTippingConfig
import com.ralrivio.core.config.model.EmailVerificationConfig
import com.ralrivio.core.config.model.ErrorMessages
import com.ralrivio.core.config.model.ExponentialBackOffRetryConfig
import com.ralrivio.core.config.model.FasterMatchingConfig
import com.ralrivio.core.config.model.GuanceLoggingConfig
import com.ralrivio.core.config.model.InAppUpdateConfig
import com.ralrivio.core.config.model.NetsMaintenanceConfig
import com.ralrivio.core.config.model.POBRestrictionSixSeaterConfig
import com.ralrivio.core.config.model.PUDOAddressConfig
import com.ralrivio.core.config.model.PayOutstandingFeeConfig
import com.ralrivio.core.config.model.PaymentAdsConfig
import com.ralrivio.core.config.model.PaymentPersistenceCleanerConfig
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
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds no members of its own, and the two nested interfaces do not depend on each other, so a
 * class can implement one without the other.
 */
interface ConfigDataContract {

    /**
     * Only fetchAndSaveConfig and getRideDetailAdsConfig suspend here, so every other value can be
     * read without a coroutine. Whether concurrent reads are consistent depends on the
     * implementation.
     */
    interface DataSource {
        /**
         * An exception thrown here propagates like any suspend call. If it escapes a root launch
         * coroutine, a CoroutineExceptionHandler in that context, such as
         * FirebaseRemoteConfigExceptionHandler, receives it.
         */
        suspend fun fetchAndSaveConfig()
        /**
         * Repository.getGooglePaySupportedNetworks gives a List<String> instead, and the contract
         * fixes no delimiter or format for this String.
         */
        val googlePaySupportedNetworks: String
        fun cancelBookingDisabledInSeconds(): Long
        val isEmailVerificationBannerEnabled: Boolean
        val driverNotesPattern: String
        val isCancelLoadingSpinnerEnabled: Boolean
        val isChatEnabled: Boolean
        val isChatQuickResponseFeatureEnabled: Boolean
        val isChatGalleryImageFeatureEnabled: Boolean
        val isChatCameraImageFeatureEnabled: Boolean
        /**
         * By its name the unit is seconds, and nothing in the contract bounds the value, so
         * callers must cope with zero or negative values.
         */
        val chatTooltipDurationInSeconds: Long
        val settingsExpiryInSeconds: Long

        val isAJEnabled: Boolean
        val isNgpEnabled: Boolean
        /**
         * True when the remote NGP flag differs from the mode the app runs in (Prefs.isNGPEnabled).
         */
        val isNgpModeUpdated: Boolean
        /**
         * Takes the remote NGP flag as the mode the app runs in.
         */
        fun acknowledgeNgpModeUpdated()
        val isZigPointEnabled: Boolean
        val shouldDisableDealRedemptionQR: Boolean
        val isMascotEnabled: Boolean
        val isJourneyEnabled: Boolean
        val isGoogleOdrdEnabled: Boolean
        val isPrimeTaxiVfEnabled: Boolean
        val isAVEnabled: Boolean
        val isEVEnabled: Boolean
        val isAJRideCancellationEnabled: Boolean
        val isForcedAdvanceJobSGTEnabled: Boolean
        val isEnablePaymentBusiness: Boolean
        val isCabChargeOnline: Boolean
        val isTripDetailRebookEnabled: Boolean
        val isSecureModeEnabled: Boolean
        val isReportAddressEnabled: Boolean
        val isSafetyCenterEnabled: Boolean
        val isPHCEditPaymentPromoEnabledForCash: Boolean
        val isMandatoryEmailVerificationEnable: Boolean


        val isPUDOForcePickupFocusEnabled: Boolean
        /**
         * Like the other String-typed configs below, this value has no schema in the contract.
         * Repository.getDriverTippingConfig returns DriverTippingConfig?, so callers need a
         * default path for null.
         */
        val driverTippingConfig: String
        val guanceLoggingConfig: String
        val isAirportShuttleEnabled: Boolean
        val isRideSelectionBackToPUDOEnabled: Boolean
        val isSnapPudoEnabled: Boolean
        val isZigAroundEnabled: Boolean
        fun paymentCacheExpiryInSeconds(): Long
        val isCFPUInitialNearestCallEnabled: Boolean


        val isFallBackEnabledForPossibleVehicles: Boolean
        val verifyEditEmailConfig: String
        val pUDOAddressConfig: String
        val cPBannerConfig: String
        val pollingAJStatusConfig: String
        val fasterMatchingConfig: String
        val exponentialBackOffRetryConfig: String
        val isOnDemandEnabled: Boolean
        /**
         * No unit is named for this interval, unlike the members ending in InSeconds, so check the
         * implementation before using it as a delay.
         */
        val activityPollingInterval: Long

        val webFeedbackUrl: String
        fun odrdLogEnabled(): Boolean
        val isEnabledRetryForInvalidBookingRequest: Boolean
        val isPlatformFeeEnabled: Boolean
        val isOutstandingBannerEnabled: Boolean
        /**
         * An Int code whose values are not defined in this contract.
         */
        val rideSelectionDisplayType: Int
        val isZigBizEnabled: Boolean
        val cMSTags: String
        val vIPNTAConfig: String
        fun shouldOpenSFAdsExternally(): Boolean
        val isNTAFlowEnabled: Boolean
        val polyLineConfiguration: String
        val streetHailErrorMessageConfig: String
        val paymentPersistenceCleanerConfig: String

        val isShopfrontTooltipEnabled: Boolean
        /**
         * Suspends, unlike the other String configs, so reading it needs a coroutine even at this
         * layer.
         */
        suspend fun getRideDetailAdsConfig(): String
        val animationLaunchingConfig: String
        val errorMessagesConfig: String
        val isAutoApplyPromoEnabled: Boolean
        val paymentAdsConfig: String
        val paymentsSourceConfig: String
        val inAppUpdateConfig: String
        val netsMaintenanceConfig: String
        val isSingPassSignUpComfortProtectEnabled: Boolean
        /**
         * Boolean despite the Config suffix, and Repository.getDisplayAdsConfig also returns
         * Boolean.
         */
        val displayAdsConfig: Boolean
        val isPremiumRidesInfoEnabled: Boolean
        val isAirportRestrictionEnabled: Boolean
        val isPublicShuttleEnabled: Boolean
        val isComfortConnectEnabled: Boolean
        val isMarketplaceFeatureEnabled: Boolean
        val isZigBiz3TierEnabled: Boolean
        val isDisableDefaultCabcharge: Boolean
        val payOutstandingFeeConfig: String
        val isEmailReclaimEnabled: Boolean
        val isAjPreauthEditCtaEnabled: Boolean
        val isCancellationFeatureEnabled: Boolean
        val isDisableDefaultCorporateBilling: Boolean
        val isAirportRideEnabled: Boolean
        val isCashlessPaymentOnboardEnabled: Boolean

        val isGooglePayEnabled: Boolean
        val forceLogoutConfig: String
        val isGlobalMaintenance: Boolean
        val isRideRecentLocationChildPointEnabled: Boolean
        val unsupportedBrowserConfig: String

        val creditCardPromoLabel: String


        fun loyaltyDeprecationNoticeText(): String
        val contentfulOverrideConfig: String
        val displayPUDOSuggestionsCache: Boolean
        val isConnectivityMonitoringEnabled: Boolean
        val featureEventTrackingConfig: String
        fun shouldEnableCreditCardOnlyForOFPayment(): Boolean
        val isActiveBookingForInProgressActivityEnabled: Boolean
        val scanAndRideConfig: String
        fun shouldEnablePOBForAirportFlow(): Boolean
        fun shouldDetectRoot(): Boolean

        val welcomeSGConfig: String

        /**
         * A SharedFlow never completes, so a collector stays active until its coroutine is
         * cancelled. Whether a late collector sees the latest value depends on the replay setting
         * of the implementation.
         */
        val firebaseFeatureFlagStateChangesFlow: SharedFlow<FirebaseFeatureFlagCache>

        fun shouldDisableConfirmDuringMapMove(): Boolean

        fun shouldRefreshGetFareOnRegularInterval(): Boolean
        val airportRestrictionFareFailedConfig: String
        val pOBRestrictionSixSeaterConfig: String
        fun hasForcedEmptyUserRegisterEnabled(): Boolean
        val isBackgroundSnapshottingEnabled: Boolean
    }

    /**
     * The layer callers use. Many structured settings come back as nullable models from suspend
     * functions, so callers must handle null and call them from a coroutine. A few members are
     * properties rather than functions.
     */
    interface Repository {
        suspend fun fetchAndSaveConfig()
        fun isPHCEditPaymentPromoEnabledForCash(): Boolean
        /**
         * Has no DataSource counterpart. Its answer depends on both featureId and the current
         * user, so the same id can give different results across accounts.
         */
        fun isFeatureEnabledForCurrentUser(featureId: String): Boolean
        suspend fun getGooglePaySupportedNetworks(): List<String>
        /**
         * Same SharedFlow type as DataSource.firebaseFeatureFlagStateChangesFlow, so a collector
         * must be cancelled to stop listening.
         */
        fun listenToFlagStateChanges(): SharedFlow<FirebaseFeatureFlagCache>
        fun cancelBookingDisabledInSeconds(): Long
        fun isEmailVerificationBannerEnabled(): Boolean
        val driverNotesPattern: String
        fun isCancelLoadingSpinnerEnabled(): Boolean
        fun isChatEnabled(): Boolean
        fun isChatQuickResponseFeatureEnabled(): Boolean
        fun isChatGalleryImageFeatureEnabled(): Boolean
        fun isChatCameraImageFeatureEnabled(): Boolean
        fun getChatTooltipDurationInSeconds(): Long

        fun isAJEnabled(): Boolean
        fun isNgpEnabled(): Boolean
        /**
         * Check this before acknowledgeNgpModeUpdated. By the DataSource comments, acknowledging
         * makes the running mode match the remote flag, so this reads false again until the remote
         * flag changes.
         */
        fun isNgpModeUpdated(): Boolean
        fun acknowledgeNgpModeUpdated()
        val isZigPointEnabled: Boolean
        fun shouldDisableDealRedemptionQR(): Boolean

        fun isMascotEnabled(): Boolean

        fun isJourneyEnabled(): Boolean

        fun isGoogleOdrdEnabled(): Boolean

        fun isPrimeTaxiVfEnabled(): Boolean

        fun isAVEnabled(): Boolean

        fun isEVEnabled(): Boolean

        fun isAJRideCancellationEnabled(): Boolean

        fun isForcedAdvanceJobSGTEnabled(): Boolean

        fun isEnablePaymentBusiness(): Boolean

        fun isCabChargeOnline(): Boolean

        fun isTripDetailRebookEnabled(): Boolean

        fun isSecureModeEnabled(): Boolean

        fun isReportAddressEnabled(): Boolean

        fun isSafetyCentreEnabled(): Boolean

        fun isMandatoryEmailVerificationEnable(): Boolean

        fun isPUDOForcePickupFocusEnabled(): Boolean

        /**
         * Nullable, so callers need a fallback when no usable config is available. The same holds
         * for every nullable config getter below.
         */
        suspend fun getDriverTippingConfig(): DriverTippingConfig?
        suspend fun getGuanceLoggingConfig(): GuanceLoggingConfig?
        fun isAirportShuttleEnabled(): Boolean
        fun isRideSelectionBackToPUDOEnabled(): Boolean
        fun isSnapPudoEnabled(): Boolean
        fun isZigAroundEnabled(): Boolean
        fun paymentCacheExpiryInSeconds(): Long
        fun isCFPUInitialNearestCallEnabled(): Boolean

        fun isFallBackEnabledForPossibleVehicles(): Boolean

        suspend fun getVerifyEditEmailConfig(): EmailVerificationConfig?
        suspend fun getPUDOAddressConfig(): PUDOAddressConfig?
        suspend fun getCPBannerConfig(): CPBannerConfig?
        suspend fun getPollingAJStatus(): PollingAJStatusConfig?
        suspend fun getFasterMatchingConfig(): FasterMatchingConfig?
        fun getExponentialBackOffRetryConfig(): ExponentialBackOffRetryConfig
        fun isOnDemandEnabled(): Boolean

        /**
         * Exposed as a property here and on DataSource, with no unit named.
         */
        val activityPollingInterval: Long

        fun getWebFeedbackUrl(): String
        fun odrdLogEnabled(): Boolean
        fun isEnabledRetryForInvalidBookingRequest(): Boolean
        fun isPlatformFeeEnabled(): Boolean
        fun isOutstandingBannerEnabled(): Boolean
        val rideSelectionDisplayType: Int
        fun isZigBizEnabled(): Boolean
        suspend fun getVIPNTAConfig(): VIPNTAConfig?
        fun shouldOpenSFAdsExternally(): Boolean
        fun isNTAFlowEnabled(): Boolean

        suspend fun getPolyLineConfiguration(): PolyLineConfig?

        suspend fun getStreetHailErrorMessageConfig(): StreetHailErrorMessageConfig?

        suspend fun getPaymentPersistenceCleanerConfig(): PaymentPersistenceCleanerConfig?
        fun isShopfrontTooltipEnabled(): Boolean

        suspend fun getRideDetailAdsConfig(): RideDetailAdsAnimationConfig?

        suspend fun getAnimationLaunchingConfig(): AnimationConfig?
        fun isGlobalMaintenance(): Boolean
        /**
         * Non-null and non-suspending like getExponentialBackOffRetryConfig, so it must yield
         * ErrorMessages even without a remote value.
         */
        fun getErrorMessages(): ErrorMessages
        fun isAutoApplyPromoEnabled(): Boolean

        suspend fun getPaymentAdsConfig(): PaymentAdsConfig?

        suspend fun getPaymentsSourceConfig(): PaymentsSourceConfig?

        suspend fun getInAppUpdateConfig(): InAppUpdateConfig?

        suspend fun getNetsMaintenanceConfig(): NetsMaintenanceConfig?

        fun isSingPassSignUpComfortProtectEnabled(): Boolean

        fun getDisplayAdsConfig(): Boolean
        fun isPremiumRidesInfoEnabled(): Boolean
        fun isAirportRestrictionEnabled(): Boolean
        fun isPublicShuttleEnabled(): Boolean
        fun isComfortConnectEnabled(): Boolean
        fun isMarketplaceFeatureEnabled(): Boolean
        fun isZigBiz3TierEnabled(): Boolean
        fun isDisableDefaultCabcharge(): Boolean

        suspend fun getPayOutstandingFeeConfig(): PayOutstandingFeeConfig?
        fun isEmailReclaimEnabled(): Boolean
        fun isAjPreauthEditCtaEnabled(): Boolean
        fun isCancellationFeatureEnabled(): Boolean
        fun isDisableDefaultCorporateBilling(): Boolean
        fun isAirportRideEnabled(): Boolean
        fun isCashlessPaymentOnboardEnabled(): Boolean

        fun isGooglePayEnabled(): Boolean

        fun isRideRecentLocationChildPointEnabled(): Boolean

        suspend fun getUnsupportedBrowserConfig(): UnsupportedBrowserConfig?

        fun getCreditCardPromoLabel(): String

        fun loyaltyDeprecationNoticeText(): String

        /**
         * Returns one String, not a list, and the contract fixes no separator between tag names.
         */
        fun getContentfulTagNames(): String
        val displayPUDOSuggestionsCache: Boolean

        fun isConnectivityMonitoringEnabled(): Boolean
        /**
         * Returned as a raw String, unlike most Repository configs, so callers must interpret it
         * themselves.
         */
        fun getFeatureEventTrackingConfig(): String
        fun shouldEnableCreditCardOnlyForOFPayment(): Boolean
        fun isActiveBookingForInProgressActivityEnabled(): Boolean
        /**
         * Suspends and may return null, so a caller needs both a coroutine and a fallback for a
         * missing SNRConfig.
         */
        suspend fun getScanAndRideConfig(): SNRConfig?
        fun shouldEnablePOBForAirportFlow(): Boolean
        fun shouldDetectRoot(): Boolean
        suspend fun getWelcomeSGConfig(): WelcomeSGConfig?
        fun shouldDisableConfirmDuringMapMove(): Boolean
        fun shouldRefreshGetFareOnRegularInterval(): Boolean
        /**
         * Same shape as the other nullable suspend configs, so callers handle null before reading
         * any field.
         */
        suspend fun getAirportRestrictionFareFailedConfig(): AirportRestrictionFareFailedConfig?
        fun hasForcedEmptyUserRegisterEnabled(): Boolean
        suspend fun getPOBRestrictionSixSeaterConfig(): POBRestrictionSixSeaterConfig?
        fun isBackgroundSnapshottingEnabled(): Boolean
    }
}
