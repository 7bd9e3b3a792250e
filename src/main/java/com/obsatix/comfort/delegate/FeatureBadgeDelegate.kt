package com.obsatix.comfort.delegate

/**
 * Interface responsible for handling feature-specific "new" badges
 * (e.g., Trust Device, Set PIN, etc.). It determines whether a badge
 * should be shown and supports dismissal, ensuring the user is not
 * prompted repeatedly after initial dismissal.
 */
interface FeatureBadgeDelegate {

    /**
     * Fixed features tracked by enum. CMS list items use string keys through the separate Cms
     * methods instead.
     */
    enum class Feature {
        AccountSafetySettingItem,
        SetPinNewBadge,
        TrustDeviceNewBadge,
    }

    /**
     * Checks if the specified feature should display a "new" badge.
     *
     * @param feature The feature for which to check badge availability.
     */
    suspend fun hasFeatureBadge(feature: Feature): Boolean

    /**
     * Dismisses the "new" badge for the specified feature, preventing it
     * from showing again after the user acknowledges it.
     *
     * @param feature The feature whose badge should be dismissed.
     */
    fun dismissFeatureBadge(feature: Feature)

    /**
     * Dismisses the "new" badge for a CMS list item using its item key.
     *
     * @param cmsItemKey The CMS item key for the list item to dismiss.
     */
    fun dismissCmsBadge(cmsItemKey: String)

    /**
     * Checks if the CMS list item with the given item key should display a "new" badge.
     *
     * @param cmsItemKey The CMS item key for the list item.
     */
    suspend fun hasCmsBadge(cmsItemKey: String): Boolean
}
