/*
 * Sends the scanner's request for its guideline screen to GlobalNavigator, passing the
 * ScannerGuidelineKey through unchanged.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class ScannerNavigator(private val globalNavigator: GlobalNavigator) : ComfortNavigator.ScannerRoute {

    override fun openScannerGuideline(key: ScannerGuidelineKey) {
        globalNavigator.toGuideline(key)
    }
}
