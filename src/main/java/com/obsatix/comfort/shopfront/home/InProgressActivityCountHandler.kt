package com.obsatix.comfort.shopfront.home

import unnamed.AppLogger

/**
 * Extension function to handle the in-progress activity count.
 *
 * Logs the total activity count and flags the activity tab when there is at least one activity.
 */
internal suspend fun ShopfrontViewModel.handleInProgressActivityCount(activityCount: Int) {
    AppLogger.tag("NotiTag").log("total activity count = $activityCount")

    // Zero or a negative count clears the tab flag; only a positive count sets it.
    val showNoti = activityCount > 0
    cmsDelegate.setActivityTabWithNoti(showNoti)
}
