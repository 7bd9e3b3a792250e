/*
 * Turns one ActivityEntity into a GroupedActivityItemUiData for the activities list. map picks a
 * section with resolveSection and builds the row with buildUiData. buildUiData splits on the
 * autonomous vehicle type key: those rows take their fare from resolveFareDisplay and use "NA" for
 * blank locations. Other rows use formatFareAmount, buildAdditionalFee, buildOutstandingFeeData
 * and getActionButtonText. The three flags given to map pass through unchanged and decide fee
 * visibility, the pay button and the rate or tip button text. The only state held is the Context,
 * which is used to read string resources.
 */
package com.obsatix.comfort.activities

import android.content.Context

import com.obsatix.comfort.R
import com.obsatix.comfort.activities.helper.getBookingDateDisplay
import com.obsatix.comfort.activities.helper.getItemStatus
import com.obsatix.comfort.activities.helper.getItemStatusWithFee
import com.obsatix.comfort.activities.helper.getItemType
import com.ralrivio.accompanist.designsystem.component.CdgZigOutStandingFeeData
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemUiData
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.extensions.isNotBlankWith
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.extension.isNullOrZero
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityDataEntity
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import com.ralrivio.ngp.activity_data.repository.entity.parseCarRideDestinations
import com.ralrivio.ngp.activity_data.repository.entity.parseCarRidePickUp
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getFeeTitleDueRes
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getPaymentDisplay
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.isPayNeeded
import com.ralrivio.ngp.car_ride_ui.delegate.RateTipCtaState

import timber.log.Timber

class CdgZigActivityItemUIMapper(private val context: Context) {

    private fun resolveFareDisplay(activityData: ActivityDataEntity): String {
        // Uses the payment's final amount display when it is not blank; otherwise it uses the av
        // fare display, or an empty string when that is null.
        return activityData.payment?.finalAmount?.display?.takeIf { it.isNotBlank() }
            ?: activityData.avFare?.display.orEmpty()
    }

    private fun formatFareAmount(activityData: ActivityDataEntity): String {
        // transactionAmount wins when it is not blank, then tripEstimatedFixedAmount. If neither
        // has a value, the result falls back to a "min-max" range: bounds formatting to A and B
        // give "A-B". If only one bound is present, the result is empty.
        val amount = activityData.transactionAmount.takeIf { it.isNotBlankWith() }
            ?: activityData.tripEstimatedFixedAmount
        return when {
            amount.isNotBlankWith() -> amount.roundOff().toCurrency()
            activityData.tripEstimatedAmountMax.isNotBlankWith() && activityData.tripEstimatedAmountMin.isNotBlankWith() -> {
                val min = activityData.tripEstimatedAmountMin.roundOff().toCurrency()
                val max = activityData.tripEstimatedAmountMax.roundOff().toCurrency()
                // Either bound may still format to blank, and then the whole range is dropped
                // rather than shown half-empty.
                if (min.isNotBlank() && max.isNotBlank()) "$min-$max" else ""
            }

            else -> ""
        }
    }

    private fun buildAdditionalFee(
        activityData: ActivityDataEntity,
        isCancellationEnable: Boolean
    ): AdditionalFee? {
        // A fee counts only when its type and payment status are non-empty and its amount is
        // neither null nor zero. It is also built only when cancellation is enabled, so with that
        // flag off no outstanding fee ever reaches the row.
        val hasFee = activityData.additionalFeeType.isNotNullOrEmpty() &&
                activityData.additionalFeePaymentStatus.isNotNullOrEmpty() &&
                !activityData.additionalFeeAmount.isNullOrZero()

        return if (hasFee && isCancellationEnable) {
            // A missing fee id becomes "0". createdDate is left null, and amount and orgChargeAmt
            // both carry the same fee amount.
            AdditionalFee(
                feeId = activityData.additionalFeeId.orZero().toString(),
                feeType = FeeType.of(activityData.additionalFeeType.orEmpty()),
                jobNo = activityData.tripNumber,
                createdDate = null,
                amount = activityData.additionalFeeAmount.orZero(),
                orgChargeAmt = activityData.additionalFeeAmount.orZero(),
                paymentStatus = FeePaymentStatus.of(activityData.additionalFeePaymentStatus.orEmpty())
            )
        } else {
            null
        }
    }

    private fun getActionButtonText(activityData: ActivityDataEntity, isActivityCtaEnabled: Boolean, status: String?): String? {
        // A button label is produced only when the flag is on and the status is exactly
        // "Completed"; any other status, null included, gives null.
        if (!isActivityCtaEnabled) return null
        if (status != "Completed") return null

        val feeType = activityData.additionalFeeType?.let { FeeType.of(it) }
        // The tip payment status matters only when the additional fee is a tip; otherwise it stays
        // null and only the tip amount decides canTip.
        val tipPaymentStatus = if (feeType?.isTip() == true) {
            FeePaymentStatus.of(activityData.additionalFeePaymentStatus.orEmpty())
        } else {
            null
        }

        // canRate holds when rating is null or at most 0. canTip holds when tip is null or at most
        // 0, or when an unpaid tip fee exists. For example, rating 4 and tip 0 give canRate false
        // and canTip true. A null result from of gives no button.
        val ctaState = RateTipCtaState.of(
            canRate = activityData.rating.orZero() <= 0,
            canTip = activityData.tip.orZero() <= 0 ||
                (tipPaymentStatus != null && !tipPaymentStatus.isPaid())
        )

        return ctaState?.let {
            when (it) {
                // TipOnly and RateOrTip share the same "rate or tip" string.
                RateTipCtaState.RateOnly -> context.getString(R.string.activities_cta_rate)
                RateTipCtaState.TipOnly,
                RateTipCtaState.RateOrTip -> context.getString(R.string.activities_cta_rate_or_tip)
            }
        }
    }

    private fun resolveSection(activity: ActivityEntity, type: ActivitiesFilterType): ActivityGroupSection {
        return when (type) {
            // Under ALL, the trip type falls back to the activity's own type when data or tripType
            // is null; other filters read only data.tripType. In both cases a "Scheduled" status
            // also means ADVANCE, and everything else is CURRENT.
            ActivitiesFilterType.ALL -> {
                val typeSource = activity.data?.tripType ?: activity.type
                when {
                    typeSource == "ADVANCE" -> ActivityGroupSection.ADVANCE
                    activity.status == "Scheduled" -> ActivityGroupSection.ADVANCE
                    else -> ActivityGroupSection.CURRENT
                }
            }

            else -> {
                when {
                    activity.data?.tripType == "ADVANCE" -> ActivityGroupSection.ADVANCE
                    activity.status == "Scheduled" -> ActivityGroupSection.ADVANCE
                    else -> ActivityGroupSection.CURRENT
                }
            }
        }
    }

    private fun buildUiData(
        activity: ActivityEntity,
        isCancellationEnable: Boolean,
        forceHidePayButton: Boolean,
        isActivityCtaEnabled: Boolean
    ): CdgZigActivityItemUiData {
        // Compares the raw type string with the filter's key.
        val isAutonomousVehicle = activity.type == ActivitiesFilterType.AUTONOMOUS_VEHICLE.key
        return if (isAutonomousVehicle) {
            // This is null when there is no data, and orEmpty then turns the price into an empty
            // string.
            val avFare = activity.data?.let(::resolveFareDisplay)
            CdgZigActivityItemUiData(
                id = activity.data?.avTrackingId.orEmpty(),
                bookingId = activity.id,
                bookingDateTime = activity.getBookingDateDisplay(),
                pickupLocation = activity.data?.avPickup?.name.takeIf { !it.isNullOrBlank() }
                    ?: "NA",
                dropOffLocation = listOf(
                    activity.data?.avDropOff?.name.takeIf { !it.isNullOrBlank() }
                        ?: "NA"
                ),
                type = activity.getItemType(),
                description = activity.data?.avShuttle?.vehicle?.let {
                    // Joins the vehicle number and description with ", ", skipping null or empty
                    // parts. A vehicle with neither gives an empty string, not null.
                    listOfNotNull(it.number, it.description).filter { part ->
                        part.isNotEmpty()
                    }.joinToString(", ")
                },
                status = activity.getItemStatus(),
                price = if (activity.status != "Cancelled" && activity.status != "No Show") {
                    // The price is blanked for "Cancelled" and "No Show" regardless of any flag.
                    avFare.orEmpty()
                } else {
                    ""
                },
                source = activity.data?.source,
            )
        } else {
            // Cancelled amounts are hidden only when cancellation is enabled; "No Show" amounts
            // are always hidden.
            val showAmount = if (isCancellationEnable) {
                activity.status != "No Show" && activity.status != "Cancelled"
            } else {
                activity.status != "No Show"
            }

            var outStandingFeeData = activity.data?.let { buildAdditionalFee(it, isCancellationEnable) }
            // Tip fees are not shown as outstanding fees
            if (outStandingFeeData?.feeType?.isTip() == true) {
                // Clearing it here also keeps the status from reporting an outstanding fee and
                // removes the fee block.
                outStandingFeeData = null
            }

            // Stays null when data is null, so rows without data never get a button.
            val actionButtonText = activity.data?.let {
                getActionButtonText(
                    activityData = it,
                    isActivityCtaEnabled = isActivityCtaEnabled,
                    status = activity.status
                )
            }

            Timber.d("outStandingFeeData $outStandingFeeData, forceHidePayButton: $forceHidePayButton, actionButtonText: $actionButtonText")

            // The status reports an outstanding fee whenever the pay button is not forced hidden
            // and a non-tip fee exists, even a paid one. The outStandingFee block itself is
            // dropped for paid fees.
            CdgZigActivityItemUiData(
                id = activity.id,
                bookingId = activity.id,
                bookingDateTime = activity.getBookingDateDisplay(),
                pickupLocation = activity.data.parseCarRidePickUp(),
                dropOffLocation = activity.data.parseCarRideDestinations(),
                type = activity.getItemType(),
                status = activity.getItemStatusWithFee(
                    hasOutstandingFee = !forceHidePayButton && outStandingFeeData != null,
                ),
                price = if (showAmount) activity.data?.let { formatFareAmount(it) }.orEmpty() else "",
                source = activity.data?.source,
                outStandingFee = (outStandingFeeData?.let {
                    // A paid fee yields no fee block.
                    if (it.paymentStatus.isPaid()) null else buildOutstandingFeeData(it)
                }),
                forceHidePayButton = forceHidePayButton,
                description = activity.data?.let { data ->
                    val plate = data.tripCarPlateNumber
                    val car = data.tripCarModel
                    // Null only when both plate and model are null or empty. Otherwise the
                    // non-empty parts are joined: plate "X" with a null model gives "X".
                    if (plate.isNullOrEmpty() && car.isNullOrEmpty()) {
                        null
                    } else {
                        listOf(plate, car).filter { part ->
                            !part.isNullOrEmpty()
                        }.joinToString(", ")
                    }
                },
                actionButtonText = actionButtonText
            )
        }
    }

    private fun buildOutstandingFeeData(fee: AdditionalFee): CdgZigOutStandingFeeData {
        // The false argument is passed as given to the shared payment display helper.
        val display = fee.getPaymentDisplay(false)
        // For FAILED, the title becomes the fee type's due title and the usual status text moves
        // to the description. Other statuses use the status text as the title and have no
        // description.
        val statusRes = if (fee.paymentStatus == FeePaymentStatus.FAILED) {
            fee.feeType.getFeeTitleDueRes()
        } else {
            display.statusRes
        }

        // The amount text is formatted only when the status needs payment; otherwise it is empty.
        return CdgZigOutStandingFeeData(
            titleRes = statusRes,
            titleColor = display.statusColor,
            descriptionRes = if (fee.paymentStatus == FeePaymentStatus.FAILED) display.statusRes else null,
            amount = if (fee.paymentStatus.isPayNeeded) CurrencyHelper.format(fee.amount) else "",
        )
    }

    /**
     * Maps an ActivityEntity using the provided filter type
     * @param activity The entity to map
     * @param filterType The filter type that decides the section
     * @return Mapped UI data with item and section
     */
    fun map(
        activity: ActivityEntity,
        filterType: ActivitiesFilterType,
        isCancellationEnable: Boolean = false,
        forceHidePayButton: Boolean = false,
        isActivityCtaEnabled: Boolean = false
    ): GroupedActivityItemUiData {
        // Section and item are computed independently; filterType affects only the section.
        val section = resolveSection(activity, filterType)
        val item = buildUiData(activity, isCancellationEnable, forceHidePayButton, isActivityCtaEnabled)

        // listItem passes data.items through unchanged and is null when data is null.
        return GroupedActivityItemUiData(
            section = section,
            activityUiData = item,
            activityEntityData = activity,
            listItem = activity.data?.items
        )
    }
}
