/*
 * Implements AppConfigDelegate by forwarding each member to one of two injected sources: the
 * ConfigDataContract.Repository for flags, URLs, intervals and config objects, and Prefs for
 * isAppJustUpdated and hasConfigStale. Every property is a custom getter with no backing field, so
 * each read calls through again and nothing is cached here. Suspending members only delegate to
 * suspending repository calls, and their return types are inferred from those calls. The class
 * keeps no state of its own.
 */
package com.obsatix.comfort.delegate.config

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.prefs.Prefs

/**
 * Both dependencies are read on every member access rather than at construction, so a value can
 * differ between two reads if the repository or Prefs changes in between.
 */
class AppConfigDelegateImpl(
    private val configRepository: ConfigDataContract.Repository,
    private val prefs: Prefs,
) : AppConfigDelegate {
    /**
     * Typed getters like this one re-query the repository on each access, so callers that need a
     * consistent value across several checks should read it once into a local.
     */
    override val isMaintenanceEnabled: Boolean
        get() = configRepository.isGlobalMaintenance()

    override val isODRDEnabled: Boolean
        get() = configRepository.isGoogleOdrdEnabled()

    /**
     * Suspending, so it must be called from a coroutine. The return type is inferred from the
     * repository call and must stay compatible with the type the interface declares.
     */
    override suspend fun netsConfig() = configRepository.getNetsMaintenanceConfig()

    override val webFeedbackUrl: String
        get() = configRepository.getWebFeedbackUrl()

    override val isConnectivityMonitoringEnabled: Boolean
        get() = configRepository.isConnectivityMonitoringEnabled()

    /**
     * Forwarded from a repository property rather than a method, but still re-read through this
     * getter on each access.
     */
    override val activityPollingInterval: Long
        get() = configRepository.activityPollingInterval

    override val isBackgroundSnapshottingEnabled: Boolean
        get() = configRepository.isBackgroundSnapshottingEnabled()

    override val isCFPUInitialNearestCallEnabled: Boolean
        get() = configRepository.isCFPUInitialNearestCallEnabled()

    override val isEnabledRetryForInvalidBookingRequest: Boolean
        get() = configRepository.isEnabledRetryForInvalidBookingRequest()

    override val shouldEnablePOBForAirportFlow: Boolean
        get() = configRepository.shouldEnablePOBForAirportFlow()

    /**
     * Like the other suspending members, it adds no error handling, so anything the repository
     * call throws reaches the caller unchanged.
     */
    override suspend fun getPOBRestrictionSixSeaterConfig() =
        configRepository.getPOBRestrictionSixSeaterConfig()

    override val isReportAddressEnabled: Boolean
        get() = configRepository.isReportAddressEnabled()

    /**
     * Read from Prefs, not the config repository, so it reflects locally stored app state rather
     * than remote config.
     */
    override val isAppJustUpdated: Boolean
        get() = prefs.isAppJustUpdated()

    override val isCashlessPaymentOnboardEnabled: Boolean
        get() = configRepository.isCashlessPaymentOnboardEnabled()

    override val isJourneyEnabled: Boolean
        get() = configRepository.isJourneyEnabled()

    override suspend fun getPayOutstandingFeeConfig() =
        configRepository.getPayOutstandingFeeConfig()

    /**
     * The interface name and the repository name differ: this override delegates to
     * getWelcomeSGConfig.
     */
    override suspend fun getWelcomeNotificationConfig() =
        configRepository.getWelcomeSGConfig()

    override val isSingPassSignUpComfortProtectEnabled: Boolean
        get() = configRepository.isSingPassSignUpComfortProtectEnabled()

    override suspend fun cpBannerConfig() = configRepository.getCPBannerConfig()

    override val isDisableDefaultCabcharge: Boolean
        get() = configRepository.isDisableDefaultCabcharge()

    override val isDisableDefaultCorporateBilling: Boolean
        get() = configRepository.isDisableDefaultCorporateBilling()

    override val shouldEnableCreditCardOnlyForOFPayment: Boolean
        get() = configRepository.shouldEnableCreditCardOnlyForOFPayment()

    override val shouldDisableConfirmDuringMapMove: Boolean
        get() = configRepository.shouldDisableConfirmDuringMapMove()

    override val isAVEnabled: Boolean
        get() = configRepository.isAVEnabled()

    override val isAjPreauthEditCtaEnabled: Boolean
        get() = configRepository.isAjPreauthEditCtaEnabled()

    override val isAJRideCancellationEnabled: Boolean
        get() = configRepository.isAJRideCancellationEnabled()

    override suspend fun scanAndRideConfig() =
        configRepository.getScanAndRideConfig()

    override suspend fun vipNTAConfig() =
        configRepository.getVIPNTAConfig()

    override val isAirportRideEnabled: Boolean
        get() = configRepository.isAirportRideEnabled()

    override val isEmailVerificationBannerEnabled: Boolean
        get() = configRepository.isEmailVerificationBannerEnabled()

    override val isAutoApplyPromoEnabled: Boolean
        get() = configRepository.isAutoApplyPromoEnabled()

    override suspend fun getDriverTippingConfig() =
        configRepository.getDriverTippingConfig()

    override val isShopfrontTooltipEnabled: Boolean
        get() = configRepository.isShopfrontTooltipEnabled()

    override val isSafetyCentreEnabled: Boolean
        get() = configRepository.isSafetyCentreEnabled()

    override val isOutstandingBannerEnabled: Boolean
        get() = configRepository.isOutstandingBannerEnabled()

    /**
     * Returned exactly as the repository gives it, with no defaulting or trimming here.
     */
    override val loyaltyDeprecationNoticeText: String
        get() = configRepository.loyaltyDeprecationNoticeText()

    override val isZigBizEnabled: Boolean
        get() = configRepository.isZigBizEnabled()

    override val isPlatformFeeEnabled: Boolean
        get() = configRepository.isPlatformFeeEnabled()

    override suspend fun getRideDetailAdsConfig() =
        configRepository.getRideDetailAdsConfig()

    override val hasForcedEmptyUserRegisterEnabled: Boolean
        get() = configRepository.hasForcedEmptyUserRegisterEnabled()

    override val isPUDOForcePickupFocusEnabled: Boolean
        get() = configRepository.isPUDOForcePickupFocusEnabled()

    /**
     * Read from Prefs like isAppJustUpdated. It is a plain property there rather than a method
     * call, but it is still read again on each access.
     */
    override val hasConfigStale: Boolean
        get() = prefs.hasConfigStale

    /**
     * The member names differ: this override delegates to isEnablePaymentBusiness.
     */
    override val isPaymentBusinessEnabled: Boolean
        get() = configRepository.isEnablePaymentBusiness()

    /**
     * Declared as a function rather than a property, but it forwards in the same way, with one
     * repository call per invocation.
     */
    override fun shouldOpenSFAdsExternally(): Boolean = configRepository.shouldOpenSFAdsExternally()

    override val isPremiumRidesInfoEnabled: Boolean
        get() = configRepository.isPremiumRidesInfoEnabled()

    override val isChatEnabled: Boolean
        get() = configRepository.isChatEnabled()

    override val isSecureModeEnabled: Boolean
        get() = configRepository.isSecureModeEnabled()

    override val isCancellationFeatureEnabled: Boolean
        get() = configRepository.isCancellationFeatureEnabled()

    override val isRideSelectionBackToPUDOEnabled: Boolean
        get() = configRepository.isRideSelectionBackToPUDOEnabled()

    override val isRideRecentLocationChildPointEnabled: Boolean
        get() = configRepository.isRideRecentLocationChildPointEnabled()

    override val isEmailReclaimEnabled: Boolean
        get() = configRepository.isEmailReclaimEnabled()
}
