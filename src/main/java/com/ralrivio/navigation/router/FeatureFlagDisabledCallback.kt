/*
 * Receives the FeatureName of a disabled feature, as passed to DeepLinkHandler.
 */
package com.ralrivio.navigation.router

import com.ralrivio.core.provider.FeatureName

interface FeatureFlagDisabledCallback {
    fun onFeatureFlagDisabled(featureName: FeatureName)
}
