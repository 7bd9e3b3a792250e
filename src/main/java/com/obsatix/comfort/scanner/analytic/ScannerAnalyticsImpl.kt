/*
 * Sends each scanner analytics call to RalriVioAnalytics. Screen and popup views go out as a
 * ScreenViewEvent, and clicks go out as a FullStoryCustomEvent. Each click event carries a viewID
 * that names the screen it happens on, so the two try-again clicks share one event name and differ
 * only by viewID. The language toggle also adds a Language label built by toLanguageLabel.
 */
package com.obsatix.comfort.scanner.analytic

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.analytics.base.ScreenViewEvent

class ScannerAnalyticsImpl(private val tracker: RalriVioAnalytics) : ScannerAnalytics {

    /**
     * This is the only screen name here without the SNR prefix.
     */
    override fun trackShopfrontView() {
        tracker.trackEvent(
            ScreenViewEvent("FullStory", "ZigShopfront", true)
        )
    }

    /**
     * Every screen view here passes "FullStory" as its first argument and sets enableForVg to
     * true.
     */
    override fun trackScannerPageView() {
        tracker.trackEvent(
            ScreenViewEvent("FullStory", "SNRScannerPage", true)
        )
    }

    override fun trackInfoIconClick() {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickInfoIcon",
                mapOf(
                    "viewID" to "SNRScannerPage"
                )
            )
        )
    }

    /**
     * The viewID is the caller's screenName, where every other click event uses a fixed screen
     * name.
     */
    override fun trackScanButtonClick(screenName: String) {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickScanBtn",
                mapOf(
                    "viewID" to screenName
                )
            )
        )
    }

    override fun trackCameraPermissionReminderView() {
        tracker.trackEvent(
            ScreenViewEvent("FullStory", "SNRCameraPermissionReminder", true)
        )
    }

    override fun trackAllowCameraAccessClick() {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickAllowCameraAccess",
                mapOf(
                    "viewID" to "SNRCameraPermissionReminder"
                )
            )
        )
    }

    /**
     * The raw code is not sent. It is mapped to a label, so any code other than the Chinese one is
     * reported as English.
     */
    override fun trackLanguageToggle(languageCode: String) {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickLanguageToggle",
                mapOf(
                    "viewID" to "SNRScannerPage",
                    "Language" to languageCode.toLanguageLabel()
                )
            )
        )
    }

    override fun trackUploadPhotoClick() {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickUploadPhotoBtn",
                mapOf(
                    "viewID" to "SNRScannerPage"
                )
            )
        )
    }

    override fun trackInvalidQrPopupView() {
        tracker.trackEvent(
            ScreenViewEvent("FullStory", "SNRInvalidQRPopup", true)
        )
    }

    /**
     * Uses the same event name as trackErrorTryAgainClick, and only the viewID SNRInvalidQRPopup
     * tells the two apart.
     */
    override fun trackInvalidQrTryAgainClick() {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickTryAgainBtn",
                mapOf(
                    "viewID" to "SNRInvalidQRPopup"
                )
            )
        )
    }

    override fun trackErrorPopupView() {
        tracker.trackEvent(
            ScreenViewEvent("FullStory", "SNRErrorPopup", true)
        )
    }

    override fun trackErrorTryAgainClick() {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickTryAgainBtn",
                mapOf(
                    "viewID" to "SNRErrorPopup"
                )
            )
        )
    }

    override fun trackFlashlightClick() {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "clickFlashlightBtn",
                mapOf(
                    "viewID" to "SNRScannerPage"
                )
            )
        )
    }

    companion object
}
