/*
 * Maps the network response to the domain AdditionalFee. Missing strings become empty, missing
 * amounts become zero, and dates are parsed only when present. Remarks, waited minutes, payment
 * type and status pass through unchanged.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType

internal fun AdditionalFeeResponse.toDomain(): AdditionalFee {
    return AdditionalFee(
        feeId = feeId.orEmpty(),
        feeType = FeeType.of(feeType.orEmpty()),
        jobNo = jobNo.orEmpty(),
        createdDate = createdDate?.toZonedDateTime(),
        amount = amount.orZero(),
        orgChargeAmt = orgChargeAmt.orZero(),
        remarks = this.remarks,
        paidDate = paidDate?.toZonedDateTime(),
        // Tips carry their payment state in `status`, other fees in `paymentStatus`.
        paymentStatus = FeePaymentStatus.of(
            if (FeeType.of(feeType.orEmpty()).isTip()) this.status.orEmpty()
            else this.paymentStatus.orEmpty()
        ),
        waitedTimeMin = waitedTimeMin,
        paymentType = paymentType,
        status = status
    )
}
