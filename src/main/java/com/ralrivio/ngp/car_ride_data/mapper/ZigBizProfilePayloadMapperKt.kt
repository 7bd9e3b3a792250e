/*
 * Copies a ZigBizDomain's source, user, company, group and payment type fields into a
 * ZigBizProfilePayload one to one.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload

fun ZigBizDomain.toPayload(): ZigBizProfilePayload = ZigBizProfilePayload(
    source = source,
    userId = userId,
    companyId = companyId,
    companyName = companyName,
    groupId = groupId,
    paymentType = paymentType
)
