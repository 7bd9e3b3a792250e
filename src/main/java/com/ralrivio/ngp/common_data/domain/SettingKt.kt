/*
 * Reads tipping and snackbar thresholds from a possibly null Setting. Each getter passes its
 * safe-call result to or with a fixed fallback: 4, 2, 1440 and 10.
 */
package com.ralrivio.ngp.common_data.domain

import com.ralrivio.core.util.or

fun Setting?.getMinimumRatingForTipping(): Int {
    return this?.tipsConfigList?.minimumRatingForTipping.or(4)
}

fun Setting?.getTippingWindowLowerBoundInMin(): Int {
    return this?.tipsConfigList?.tippingWindowLowerBoundInMin.or(2)
}

fun Setting?.getTippingWindowUpperBoundInMin(): Int {
    return this?.tipsConfigList?.tippingWindowUpperBoundInMin.or(1440)
}

fun Setting?.getAdvanceJobArrivalSnackbarThresholdMinute(): Int =
    this?.advanceJobArrivalSnackbarThresholdMinute.or(10)
