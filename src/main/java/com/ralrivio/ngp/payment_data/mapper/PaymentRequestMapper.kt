/*
 * Builds network request bodies from use-case parameters and from a chosen payment method, mostly
 * copying fields one to one.
 */
package com.ralrivio.ngp.payment_data.mapper

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.ngp.payment_data.data_source.remote.request.UpdateDefaultPaymentMethodRequest
import com.ralrivio.ngp.payment_data.data_source.remote.request.ZigBizPreAuthRequest
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase

/**
 * Most fields pass straight through, but some are renamed. refID is sent as bookingRef, and
 * zigBizUserId and zigBizPaymentType change casing to zigbizUserId and zigbizPaymentType.
 */
fun PreAuthZigBizUseCase.Params.toRequest() = ZigBizPreAuthRequest(
    zigbizUserId = zigBizUserId,
    companyId = companyId,
    groupId = groupId,
    zigbizPaymentType = zigBizPaymentType,
    bookingRef = refID,
    jobType = jobType,
    deviceUDID = deviceUDID,
    preauthAmt = preauthAmt,
    pdtId = pdtId,
    vehTypeId = vehTypeId,
    advPickupTime = advPickupTime,
    pickupAddrRef = pickupAddrRef,
    pickupAddrLat = pickupAddrLat,
    pickupAddrLng = pickupAddrLng,
    destAddrRef = destAddrRef,
    destAddrLat = destAddrLat,
    destAddrLng = destAddrLng,
    additionalFeeIds = additionalFeeIds,
    fareAmt = fareAmt,
    promotionCode = promotionCode
)

/**
 * isDefault defaults to true, so a call with no argument builds a request that marks this method
 * as the default. The method is identified by its cardRegRef and the code of its payment mode.
 */
fun PaymentDomain.toRequest(isDefault: Boolean = true) = UpdateDefaultPaymentMethodRequest(
    cardRegRef = cardRegRef,
    paymentMethodCode = paymentMode.code,
    isDefault = isDefault,
)
