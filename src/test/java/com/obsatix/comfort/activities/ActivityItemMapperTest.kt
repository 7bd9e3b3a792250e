package com.obsatix.comfort.activities

import android.content.Context
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemStatus
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityDataEntity
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.ralrivio.ngp.car_ride_ui.R as CarRideR

/**
 * How the activities list shows a car ride (the activity history job's item rules): a no-show with an unpaid
 * fee is red, hides its fare and offers the fee; a pending advance booking sits in the advance section as
 * received; a completed ride neither rated nor tipped offers "rate or tip".
 */
@RunWith(RobolectricTestRunner::class)
class ActivityItemMapperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val mapper = CdgZigActivityItemUIMapper(context)

    private fun car(status: String, data: ActivityDataEntity) = ActivityEntity("b1", "car", status, data, "u1", "", "")

    @Test
    fun carRidesShowStatusFeeSectionAndRateCta() {
        val noShow = mapper.map(
            car("No Show", ActivityDataEntity(additionalFeeId = 7, additionalFeeType = "NO_SHOW",
                additionalFeePaymentStatus = "UNPAID", additionalFeeAmount = 5.0, transactionAmount = "12.5")),
            ActivitiesFilterType.ALL, isCancellationEnable = true,
        ).activityUiData
        assertEquals(CdgZigActivityItemStatus.NO_SHOW_RED, noShow.status)
        assertEquals("", noShow.price)
        assertEquals(CarRideR.string.cancellation_no_show_fee_sub, noShow.outStandingFee?.titleRes)

        val advance = mapper.map(car("Pending", ActivityDataEntity(tripType = "ADVANCE")), ActivitiesFilterType.CAR_RIDES)
        assertEquals(ActivityGroupSection.ADVANCE, advance.section)
        assertEquals(CdgZigActivityItemStatus.BOOKING_RECEIVED, advance.activityUiData.status)

        val completed = mapper.map(car("Completed", ActivityDataEntity()), ActivitiesFilterType.ALL, isActivityCtaEnabled = true)
        assertEquals(context.getString(R.string.activities_cta_rate_or_tip), completed.activityUiData.actionButtonText)
    }
}
