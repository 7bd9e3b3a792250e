/*
 * Declares read-only app configuration: feature flags and values read without suspending, plus
 * suspend getters for per-feature config objects. Every config-object getter returns a nullable
 * type, so callers must handle an absent object. No member sets a value, so how values are
 * fetched, cached or marked stale is up to the implementation.
 */
package com.ralrivio.core.delegate.config

import com.ralrivio.core.config.model.CPBannerConfig
import com.ralrivio.core.config.model.DriverTippingConfig
import com.ralrivio.core.config.model.NetsMaintenanceConfig
import com.ralrivio.core.config.model.POBRestrictionSixSeaterConfig
import com.ralrivio.core.config.model.PayOutstandingFeeConfig
import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig
import com.ralrivio.core.config.model.SNRConfig
import com.ralrivio.core.config.model.VIPNTAConfig
import com.ralrivio.core.config.model.WelcomeSGConfig

interface AppConfigDelegate {
    val isSecureModeEnabled: Boolean
    val webFeedbackUrl: String

    /**
     * Call these from a coroutine, since an implementation may suspend on I/O before answering,
     * and decide at each call site what a null result means for that feature.
     */
    suspend fun netsConfig(): NetsMaintenanceConfig?
    suspend fun vipNTAConfig(): VIPNTAConfig?
    suspend fun cpBannerConfig(): CPBannerConfig?
    suspend fun scanAndRideConfig(): SNRConfig?
    suspend fun getWelcomeNotificationConfig(): WelcomeSGConfig?
    suspend fun getDriverTippingConfig(): DriverTippingConfig?
    suspend fun getPayOutstandingFeeConfig(): PayOutstandingFeeConfig?
    suspend fun getRideDetailAdsConfig(): RideDetailAdsAnimationConfig?
    suspend fun getPOBRestrictionSixSeaterConfig(): POBRestrictionSixSeaterConfig?

    val shouldDisableConfirmDuringMapMove: Boolean
    val shouldEnableCreditCardOnlyForOFPayment: Boolean
    val isPaymentBusinessEnabled: Boolean
    val isSafetyCentreEnabled: Boolean
    val isChatEnabled: Boolean
    val isZigBizEnabled: Boolean
    val isConnectivityMonitoringEnabled: Boolean
    val isAppJustUpdated: Boolean
    val isJourneyEnabled: Boolean
    val isAVEnabled: Boolean
    val isODRDEnabled: Boolean
    val isCashlessPaymentOnboardEnabled: Boolean
    val isCFPUInitialNearestCallEnabled: Boolean
    val isMaintenanceEnabled: Boolean
    val isPlatformFeeEnabled: Boolean
    val isAutoApplyPromoEnabled: Boolean
    val isPremiumRidesInfoEnabled: Boolean
    /**
     * As an interface property, this may be computed on each read, so read it where it is used
     * instead of keeping an earlier value.
     */
    val hasConfigStale: Boolean
    val isSingPassSignUpComfortProtectEnabled: Boolean
    val isRideSelectionBackToPUDOEnabled: Boolean
    val isEnabledRetryForInvalidBookingRequest: Boolean
    val isAJRideCancellationEnabled: Boolean
    /**
     * The unit of this interval is not fixed by this type, so check the implementation before
     * passing it to a delay or timer.
     */
    val activityPollingInterval: Long
    val isRideRecentLocationChildPointEnabled: Boolean
    val isBackgroundSnapshottingEnabled: Boolean
    val isEmailReclaimEnabled: Boolean
    val shouldEnablePOBForAirportFlow: Boolean
    val isAirportRideEnabled: Boolean
    val isDisableDefaultCorporateBilling: Boolean
    val isDisableDefaultCabcharge: Boolean
    val hasForcedEmptyUserRegisterEnabled: Boolean
    val isAjPreauthEditCtaEnabled: Boolean
    val isOutstandingBannerEnabled: Boolean
    val isReportAddressEnabled: Boolean
    val isPUDOForcePickupFocusEnabled: Boolean
    val isShopfrontTooltipEnabled: Boolean
    /**
     * This text and webFeedbackUrl are non-null, so an implementation must always return a string.
     */
    val loyaltyDeprecationNoticeText: String
    val isEmailVerificationBannerEnabled: Boolean
    val isCancellationFeatureEnabled: Boolean

    /**
     * Unlike the other flags, this is a function, so it may be evaluated again on every call.
     */
    fun shouldOpenSFAdsExternally(): Boolean
}
