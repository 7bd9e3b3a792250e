/*
 * Implements the secure-mode analytics contract by turning each call into exactly one trackEvent
 * call on the injected tracker. Most methods send a fixed event that is referenced directly, with
 * no parameters. The deletion-rejection methods wrap their errorStatus argument in a one-entry
 * jsonParams map, and paymentsSyncFailure sends the throwable's message. No state is kept between
 * calls and no call order is required, so each method can be called on its own from whichever
 * screen raises it.
 */
package com.ralrivio.analytics.securemode

import com.ralrivio.analytics.fullstory.EventAccountSafetyClickChangeEmail
import com.ralrivio.analytics.fullstory.EventAccountSafetyClickVerify
import com.ralrivio.analytics.fullstory.EventClickCreatePinNeedHelp
import com.ralrivio.analytics.fullstory.EventClickDeletionRejectionCancel
import com.ralrivio.analytics.fullstory.EventClickDeletionRejectionContactSupport
import com.ralrivio.analytics.fullstory.EventClickDeletionRejectionFindOutMore
import com.ralrivio.analytics.fullstory.EventClickDeletionRejectionOk
import com.ralrivio.analytics.fullstory.EventClickEmailOtpConfirmCreateNewAccount
import com.ralrivio.analytics.fullstory.EventClickEmailOtpCreateNewAccount
import com.ralrivio.analytics.fullstory.EventClickEnterPinNeedHelp
import com.ralrivio.analytics.fullstory.EventClickNetsUnavailableFindOutMore
import com.ralrivio.analytics.fullstory.EventClickNetsUnavailableOk
import com.ralrivio.analytics.fullstory.EventClickNetsUnavailableUpdatePayment
import com.ralrivio.analytics.fullstory.EventCompleteSetupBannerClick
import com.ralrivio.analytics.fullstory.EventCompleteSetupBannerShown
import com.ralrivio.analytics.fullstory.EventCreatePinSubmit
import com.ralrivio.analytics.fullstory.EventDeletionRejection
import com.ralrivio.analytics.fullstory.EventManagePaymentRestore
import com.ralrivio.analytics.fullstory.EventNetsUnavailable
import com.ralrivio.analytics.fullstory.EventPaymentsSyncFailure
import com.ralrivio.analytics.fullstory.EventPaymentsSyncSuccessful
import com.ralrivio.analytics.fullstory.EventSetSecurityPinPopupClickNotNow
import com.ralrivio.analytics.fullstory.EventSetSecurityPinPopupClickSetPin
import com.ralrivio.analytics.fullstory.EventSetSecurityPinPopupShown
import com.ralrivio.analytics.fullstory.EventVerifyAccountPopupClickNotNow
import com.ralrivio.analytics.fullstory.EventVerifyAccountPopupClickVerify
import com.ralrivio.analytics.fullstory.EventVerifyAccountPopupShown
import com.ralrivio.analytics.fullstory.EventVerifyEmailClickResend
import com.ralrivio.analytics.fullstory.EventVerifyEmailClickUsePin
import com.ralrivio.analytics.fullstory.EventViewEmailOtpCreateNewAccount
import com.ralrivio.core.analytics.base.RalriVioAnalytics

/**
 * Every event goes through the tracker the caller supplies, so replacing that dependency redirects
 * all events this class sends.
 */
class SecureModeAnalyticsImpl(private val tracker: RalriVioAnalytics) :
    SecureModeAnalytics {

    override fun viewEmailOtpCreateNewAccount() {
        tracker.trackEvent(EventViewEmailOtpCreateNewAccount)
    }

    override fun verifyEmailClickResend() {
        tracker.trackEvent(EventVerifyEmailClickResend)
    }

    override fun verifyAccountPopupClickNotNow() {
        tracker.trackEvent(EventVerifyAccountPopupClickNotNow)
    }

    /**
     * All deletion-rejection methods use the same key. A caller passing "409" here yields
     * jsonParams of {errorStatus=409} on this event type, and the value is passed on unchanged,
     * including an empty string.
     */
    override fun deletionRejectionOk(errorStatus: String) {
        tracker.trackEvent(EventClickDeletionRejectionOk(jsonParams = mapOf("errorStatus" to errorStatus)))
    }

    override fun accountSafetyClickChangeEmail() {
        tracker.trackEvent(EventAccountSafetyClickChangeEmail)
    }

    /**
     * Same one-key errorStatus payload as deletionRejectionOk, on the cancel event.
     */
    override fun deletionRejectionCancel(errorStatus: String) {
        tracker.trackEvent(EventClickDeletionRejectionCancel(jsonParams = mapOf("errorStatus" to errorStatus)))
    }

    override fun managePaymentRestore() {
        tracker.trackEvent(EventManagePaymentRestore)
    }

    /**
     * Success counterpart of paymentsSyncFailure, sent with no payload.
     */
    override fun paymentsSyncSuccessful() {
        tracker.trackEvent(EventPaymentsSyncSuccessful)
    }

    override fun setSecurityPinPopupClickSetPin() {
        tracker.trackEvent(EventSetSecurityPinPopupClickSetPin)
    }

    override fun createPinSubmit() {
        tracker.trackEvent(EventCreatePinSubmit)
    }

    override fun clickEmailOtpCreateNewAccount() {
        tracker.trackEvent(EventClickEmailOtpCreateNewAccount)
    }

    /**
     * Impression event for the popup whose two buttons are tracked by
     * setSecurityPinPopupClickSetPin and setSecurityPinPopupClickNotNow.
     */
    override fun setSecurityPinPopupShown() {
        tracker.trackEvent(EventSetSecurityPinPopupShown)
    }

    override fun deletionRejectionFindOutMore(errorStatus: String) {
        tracker.trackEvent(EventClickDeletionRejectionFindOutMore(jsonParams = mapOf("errorStatus" to errorStatus)))
    }

    /**
     * Impression event paired with completeSetupBannerClick.
     */
    override fun completeSetupBannerShown() {
        tracker.trackEvent(EventCompleteSetupBannerShown)
    }

    /**
     * This event type lacks the Click prefix used by the other four errorStatus methods, but the
     * payload shape is the same.
     */
    override fun deletionRejection(errorStatus: String) {
        tracker.trackEvent(EventDeletionRejection(jsonParams = mapOf("errorStatus" to errorStatus)))
    }

    override fun verifyEmailClickUsePin() {
        tracker.trackEvent(EventVerifyEmailClickUsePin)
    }

    override fun setSecurityPinPopupClickNotNow() {
        tracker.trackEvent(EventSetSecurityPinPopupClickNotNow)
    }

    override fun completeSetupBannerClick() {
        tracker.trackEvent(EventCompleteSetupBannerClick)
    }

    override fun clickEnterPinNeedHelp() {
        tracker.trackEvent(EventClickEnterPinNeedHelp)
    }

    override fun clickNetsUnavailableFindOutMore() {
        tracker.trackEvent(EventClickNetsUnavailableFindOutMore)
    }

    override fun clickNetsUnavailableOk() {
        tracker.trackEvent(EventClickNetsUnavailableOk)
    }

    /**
     * Last of the errorStatus click variants, built the same way.
     */
    override fun deletionRejectionContactSupport(errorStatus: String) {
        tracker.trackEvent(EventClickDeletionRejectionContactSupport(jsonParams = mapOf("errorStatus" to errorStatus)))
    }

    /**
     * Impression event paired with the three clickNetsUnavailable methods, none of which takes
     * parameters.
     */
    override fun netsUnavailable() {
        tracker.trackEvent(EventNetsUnavailable)
    }

    /**
     * Throwable's message is nullable, so a null message is replaced by an empty string. An
     * exception created without a message therefore sends {message=} rather than omitting the key.
     * Only the message is sent, not the exception type or stack trace.
     */
    override fun paymentsSyncFailure(throwable: Throwable) {
        tracker.trackEvent(EventPaymentsSyncFailure(jsonParams = mapOf("message" to
                (throwable.message ?: ""))))
    }

    /**
     * Impression event for the popup whose buttons are tracked by verifyAccountPopupClickVerify
     * and verifyAccountPopupClickNotNow.
     */
    override fun verifyAccountPopupShown() {
        tracker.trackEvent(EventVerifyAccountPopupShown)
    }

    override fun clickEmailOtpConfirmCreateNewAccount() {
        tracker.trackEvent(EventClickEmailOtpConfirmCreateNewAccount)
    }

    override fun clickNetsUnavailableUpdatePayment() {
        tracker.trackEvent(EventClickNetsUnavailableUpdatePayment)
    }

    override fun verifyAccountPopupClickVerify() {
        tracker.trackEvent(EventVerifyAccountPopupClickVerify)
    }

    override fun accountSafetyClickVerify() {
        tracker.trackEvent(EventAccountSafetyClickVerify)
    }

    override fun clickCreatePinNeedHelp() {
        tracker.trackEvent(EventClickCreatePinNeedHelp)
    }

    companion object {
    }
}
