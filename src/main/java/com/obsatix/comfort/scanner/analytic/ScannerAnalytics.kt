/*
 * Declares one tracking call for each scanner screen view or button click. Only the scan button
 * and language toggle calls take a value: a screen name and a language code.
 */
package com.obsatix.comfort.scanner.analytic

interface ScannerAnalytics {

    fun trackScannerPageView()
    fun trackInfoIconClick()
    fun trackShopfrontView()
    fun trackScanButtonClick(screenName: String)
    fun trackCameraPermissionReminderView()
    fun trackAllowCameraAccessClick()
    fun trackLanguageToggle(languageCode: String)
    fun trackUploadPhotoClick()
    fun trackInvalidQrPopupView()
    fun trackInvalidQrTryAgainClick()
    fun trackErrorPopupView()
    fun trackErrorTryAgainClick()
    fun trackFlashlightClick()

}
