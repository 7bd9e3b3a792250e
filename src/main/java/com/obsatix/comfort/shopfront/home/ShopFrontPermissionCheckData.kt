/*
 * Holds the two prompt flags; both default to false, so no prompt shows.
 */
package com.obsatix.comfort.shopfront.home

data class ShopFrontPermissionCheckData(
    val shouldShowLocationPrompt: Boolean = false,
    val shouldShowNotificationPrompt: Boolean = false,
)
