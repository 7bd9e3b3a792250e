package com.obsatix.comfort.account

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuItem

/**
 * One group of the account menu as the CMS lists it: its [groupName] shown as the title, its [label] key
 * (e.g. "lblMyRides") used as the test tag, and its enabled [items] in order.
 */
data class AccountGroupData(
    val groupName: String,
    val label: String,
    val items: List<AccountMenuItemData>,
) {
    val title: String get() = groupName
    val testTag: String get() = label
}

/**
 * Build AccountGroupData list from CMS groups.
 *
 * Key rules implemented here:
 * - Groups and items are sorted by their order; only enabled items are kept.
 * - An item shows "New" when it has a new badge and its key is in cmsBadgeKeysToShow.
 */
fun buildAccountGroups(
    cmsGroups: List<NavigationMenuGroup>,
    cmsBadgeKeysToShow: Set<String>
): List<AccountGroupData> {
    // Sorting is stable, so groups or items with equal order keep their CMS order. A group whose
    // items are all disabled is still kept, with an empty item list.
    return cmsGroups
        .sortedBy { it.order }
        .map { cmsGroup ->
            AccountGroupData(
                groupName = cmsGroup.title,
                label = cmsGroup.title.toLabelKey(),
                items = cmsGroup.items
                    .filter { it.enabled }
                    .sortedBy { it.order }
                    .map { cmsItem ->
                        cmsItem.toAccountMenuItemData(
                            shouldShowNew = cmsItem.hasNewBadge && cmsBadgeKeysToShow.contains(cmsItem.key)
                        )
                    }
            )
        }
}

/**
 * The test tag is the title turned into a label key, e.g. "My Rides" -> "lblMyRides", so two items
 * with the same title get the same tag.
 */
private fun NavigationMenuItem.toAccountMenuItemData(shouldShowNew: Boolean): AccountMenuItemData {
    return AccountMenuItemData(
        name = title,
        testTag = title.toLabelKey(),

        cmsItemKey = key,

        shouldShowNew = shouldShowNew,

        link = link,
        analyticsEventName = analyticsEventName
    )
}
