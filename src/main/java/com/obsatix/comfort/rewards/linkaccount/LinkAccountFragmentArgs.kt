/*
 * Rebuilds the link-account arguments from a navigation bundle, failing with
 * IllegalArgumentException when any of the three entries is absent or, for the two strings, null.
 */
package com.obsatix.comfort.rewards.linkaccount

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The link-account screen's arguments, under the names `GlobalNavigatorImpl.navigateToLinkAccount`
 * writes; all three are required.
 */
data class LinkAccountFragmentArgs(
    val isLinked: Boolean,
    val termAndConditionUrl: String,
    val analyticsId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkAccountFragmentArgs {
            bundle.classLoader = LinkAccountFragmentArgs::class.java.classLoader
            // getBoolean would return false for an absent key, so presence is checked separately
            // to tell a missing flag from an unlinked account.
            require(bundle.containsKey("isLinked")) { "Required argument \"isLinked\" is missing" }
            val termAndConditionUrl = requireNotNull(bundle.getString("termAndConditionUrl")) {
                "Required argument \"termAndConditionUrl\" is missing or null"
            }
            val analyticsId = requireNotNull(bundle.getString("analyticsId")) {
                "Required argument \"analyticsId\" is missing or null"
            }
            return LinkAccountFragmentArgs(bundle.getBoolean("isLinked"), termAndConditionUrl, analyticsId)
        }
    }
}
