/*
 * Converts use-case parameter objects into the inputs that the promo service calls take.
 * Verification and recommendation get request bodies, and the public promo list gets a query map.
 * The two request mappers copy fields one to one and pass paymentAppCode through toString. The
 * query mapper adds entries one by one.
 */
package com.ralrivio.ngp.promo_data.mapper

import com.ralrivio.ngp.promo_data.data_source.remote.request.PromoRecommendationRequest
import com.ralrivio.ngp.promo_data.data_source.remote.request.VerifyPromoCodeRequest
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase

fun VerifyPromoCodeUseCase.Params.toRequest(): VerifyPromoCodeRequest {
    return VerifyPromoCodeRequest(
        promoCode = promoCode,
        jobType = jobType,
        fareType = fareType,
        bookingChannel = bookingChannel,
        paymentAppCode = paymentAppCode.toString(),
        pickupTime = pickupTime,
        pickupAddrRef = pickupAddrRef,
        destAddrRef = destAddrRef,
        intermediateAddrRef = intermediateAddrRef,
        maskedCardNo = maskedCardNo,
        cardRegRef = cardRegRef,
    )
}

fun GetPromoRecommendationUseCase.Params.toRequest(): PromoRecommendationRequest {
    return PromoRecommendationRequest(
        jobType = jobType,
        advPickupTime = advPickupTime,
        bookingChannel = bookingChannel,
        paymentAppCode = paymentAppCode.toString(),
        pickupAddrRef = pickupAddrRef,
        destAddrRef = destAddrRef,
        intermediateAddrRef = intermediateAddrRef,
        maskedCardNo = maskedCardNo,
        cardRegRef = cardRegRef,
    )
}

@Suppress("Change method name to something more descriptive","Expression body syntax is preferred ",
    "Useless parentheses")
fun GetPubliclyAvailablePromoCodesUseCase.Params.toQueriesMap(): Map<String, String> {
    // LinkedHashMap keeps insertion order, so jobType always comes first and the optional keys
    // follow in the order they are added.
    val params: MutableMap<String, String> = LinkedHashMap()
    params["jobType"] = jobType
    // Null address references are left out instead of being sent, so the map holds between one
    // entry (jobType alone) and four.
    if (pickupAddrRef != null)
        params["pickupAddrRef"] = this.pickupAddrRef
    if (destAddrRef != null)
        params["destAddrRef"] = this.destAddrRef
    if (intermediateAddrRef != null)
        params["intermediateAddrRef"] = this.intermediateAddrRef
    return params

}
