/*
 * Declares two entry points for deep links. handleDeepLink takes a URI string plus details about
 * where it came from and returns a Boolean. handle takes an Intent. Both can report a disabled
 * feature through FeatureFlagDisabledCallback.
 */
package com.ralrivio.navigation.router

import android.content.Intent
import com.ralrivio.core.base.Feature

interface DeepLinkHandler {

    fun handleDeepLink(
        deepLinkUriString: String,
        featureFlagDisabledCallback: FeatureFlagDisabledCallback?,
        titleService: String? = null,
        isDeeplinkByConfig: Boolean? = null,
        fromWebView: Boolean = false,
        fromFeature: Feature = Feature.Others,
        callback: DeepLinkActionsWithDialogsCallback? = null
    ): Boolean

    fun handle(
        intent: Intent,
        callback: DeepLinkActionsWithDialogsCallback,
        featureFlagDisabledCallback: FeatureFlagDisabledCallback,
        isFromFpgApp: Boolean = false
    )
}
