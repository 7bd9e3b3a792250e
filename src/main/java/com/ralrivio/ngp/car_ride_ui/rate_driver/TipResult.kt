/*
 * Delegates tipping for a booking reference to submitDriverTipping, returning its Result.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.core.util.result.Result

internal suspend fun RateDriverViewModel.tipResult(refId: String): Result<Double> = submitDriverTipping(refId)
