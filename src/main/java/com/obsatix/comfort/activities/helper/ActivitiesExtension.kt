/*
 * Turns activity enums and lists into UI values: labels and test tags for the view and filter
 * tabs, the badge for an activity list, and checks on booking time and item visibility.
 * getActivityBadge depends on hasActiveBooking, which uses isCar and isAutonomousVehicle from
 * ActivityEntityExtension together with a status check. buildViewTabs builds one tab for each
 * ActivitiesViewType, and each tab gets the no-op click handler.
 */
package com.obsatix.comfort.activities.helper

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obsatix.comfort.R
import com.obsatix.comfort.activities.ActivityGroupSection
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2TileData
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemStatus
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemType
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemUiData
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ActivityServiceType
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ActivityBadge
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

/**
 * Extension functions for Activities UI composables.
 */

fun buildViewTabs(context: Context): List<CdgZigTabV2TileData> =
    ActivitiesViewType.entries.map { viewType ->
        CdgZigTabV2TileData(
            ::ignoreSelection,
            true,
            context.getString(viewType.getViewTypeLabelRes()),
        )
    }

// No-op click handler for the view tabs.
private fun ignoreSelection(@Suppress("unused") index: Any?) {
}

/**
 * The when covers every enum entry with no else, so adding a filter type breaks the build until it
 * gets a label.
 */
fun ActivitiesFilterType.getFilterLabelRes(): Int =
    when (this) {
        ActivitiesFilterType.ALL -> R.string.activities_type_all
        ActivitiesFilterType.CAR_RIDES -> R.string.activities_type_car
        ActivitiesFilterType.AUTONOMOUS_VEHICLE -> R.string.activities_type_av
    }

/**
 * An active booking takes priority over fees, so one Pending car ride plus outstanding fees gives
 * ACTIVE_BOOKING, not OUTSTANDING_FEE.
 */
fun getActivityBadge(
    activities: List<ActivityEntity>,
    hasOutstandingFees: Boolean,
): ActivityBadge =
    when {
        activities.hasActiveBooking() -> ActivityBadge.ACTIVE_BOOKING
        hasOutstandingFees -> ActivityBadge.OUTSTANDING_FEE
        else -> ActivityBadge.NONE
    }

/**
 * An empty list gives false, so the badge then depends only on the fee flag.
 */
fun List<ActivityEntity>.hasActiveBooking(): Boolean =
    any { activity ->
        (activity.isAutonomousVehicle() || activity.isCar()) && activity.isActiveCarOrAvBooking()
    }

/**
 * Statuses are compared exactly and case-sensitively, so "pending" or "Cancelled" never count as
 * active.
 */
fun ActivityEntity.isActiveCarOrAvBooking(): Boolean =
    (type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() || type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey()) &&
        (status == "Pending" || status == "Confirmed")

// True when this time (millis) is no later than now plus the window given in minutes.
fun Long.isWithinBookingWindow(
    ajBookingTimeWindow: Int,
): Boolean {
    // The window is turned from minutes to milliseconds in Int arithmetic before it is added, so a
    // window of 15 adds 900000 ms.
    val currentTime =
        System.currentTimeMillis().plus(
            ajBookingTimeWindow * 60 * 1000,
        )
    // A pickup 10 minutes ahead with a 15-minute window gives true, and so does any time already
    // in the past. A window of 0 is true only for times up to now.
    return currentTime >= this
}

/**
 * Hides only CAR items that are CANCELLED_GREY or NO_SHOW. An AUTONOMOUS_VEHICLE item with NO_SHOW
 * is still shown.
 */
fun CdgZigActivityItemUiData.shouldShowItem(): Boolean =
    !(this.status == CdgZigActivityItemStatus.CANCELLED_GREY || this.status == CdgZigActivityItemStatus.NO_SHOW) ||
        this.type != CdgZigActivityItemType.CAR

private fun ActivitiesViewType.getViewTypeLabelRes(): Int =
    when (this) {
        ActivitiesViewType.IN_PROGRESS -> R.string.activities_view_in_progress
        ActivitiesViewType.HISTORY -> R.string.activities_view_history
    }

/**
 * Gives test-id string resources that match the filter tabs labelled by getFilterLabelRes.
 */
fun ActivitiesFilterType.getFilterTestTagRes(): Int =
    when (this) {
        ActivitiesFilterType.ALL -> R.string.test_id_lbl_all_tab
        ActivitiesFilterType.CAR_RIDES -> R.string.test_id_lbl_car_rides_tab
        ActivitiesFilterType.AUTONOMOUS_VEHICLE -> R.string.test_id_lbl_av_tab
    }

/**
 * Must be called from composition because stringResource reads the current resources there.
 */
@Composable
fun ActivityGroupSection.getSectionTestTag(): String =
    when (this) {
        // UNKNOWN has no test tag and returns an empty string without a resource lookup.
        ActivityGroupSection.UNKNOWN -> ""
        ActivityGroupSection.UPCOMING -> stringResource(R.string.test_id_lbl_upcoming_title)
        ActivityGroupSection.CURRENT -> stringResource(R.string.test_id_lbl_current_title)
        ActivityGroupSection.ADVANCE -> stringResource(R.string.test_id_lbl_advance_title)
    }
