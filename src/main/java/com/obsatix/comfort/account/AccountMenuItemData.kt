/*
 * Carries one account menu entry, built by buildAccountGroups from a CMS item.
 */
package com.obsatix.comfort.account

data class AccountMenuItemData(
    val name: String,
    val testTag: String,
    val cmsItemKey: String,
    val shouldShowNew: Boolean,
    val link: String,
    val analyticsEventName: String
)
