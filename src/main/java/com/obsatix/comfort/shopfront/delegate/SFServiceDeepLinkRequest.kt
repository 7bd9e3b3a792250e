package com.obsatix.comfort.shopfront.delegate

/**
 * A value object representing a request to resolve a service tile's
 * deep link into a navigation decision.
 */
data class SFServiceDeepLinkRequest(
    val deepLink: String,
    val enabled: Boolean,
    val title: String?,
    val serviceGroupContainerKey: String = "",
)
