package com.obsatix.comfort.activities.helper

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ActivityServiceType
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ActivityBadge
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

/**
 * The in-progress states of a car or AV activity, as the activities list reads them.
 */
private fun ActivityEntity.isPendingOrConfirmed(): Boolean = status == "Pending" || status == "Confirmed"

/**
 * An autonomous vehicle ride that is still pending or confirmed.
 */
fun ActivityEntity.isAutonomousVehicleInProgress(): Boolean =
    type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey() && isPendingOrConfirmed()

/**
 * The activities tab badge for these in-progress activities: an active car or AV booking wins over an
 * outstanding fee.
 */
fun List<ActivityEntity>.toActivitiesBadge(hasOutstandingFees: Boolean): ActivityBadge =
    when {
        any {
            (it.type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() ||
                it.type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey()) && it.isPendingOrConfirmed()
        } -> ActivityBadge.ACTIVE_BOOKING
        hasOutstandingFees -> ActivityBadge.OUTSTANDING_FEE
        else -> ActivityBadge.NONE
    }
