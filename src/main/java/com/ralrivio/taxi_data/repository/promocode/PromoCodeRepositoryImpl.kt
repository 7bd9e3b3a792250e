/*
 * Serves as the promo code repository by passing each call straight to the remote data source,
 * with no caching or mapping of its own. The only added logic is in checkPromoReturn, which first
 * compares the booking reference with the book-a-ride reference stored in Prefs and clears the
 * stored deep link when they match. Callers therefore receive the remote source's streams
 * unchanged.
 */
package com.ralrivio.taxi_data.repository.promocode

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import com.ralrivio.taxi_data.local.entities.PromoEntity

import io.reactivex.Observable

import io.reactivex.Single

@Open
class PromoCodeRepositoryImpl(
    private val promoCodeRemoteData: PromoCodeDataContract.RemoteData,
    private val prefs: Prefs
) : PromoCodeDataContract.Repository {
    override fun verifyPromoCode(
        jobType: String,
        fareType: String,
        cabBookingType: String?,
        promoCode: String,
        pickUpCountry: String?,
        pickupPostal: String?,
        destinationCountry: String?,
        destinationPostalCode: String?
    ): Single<VerifyPromoCodeResponse> =
        promoCodeRemoteData.verifyPromoCode(
            jobType,
            fareType,
            cabBookingType,
            promoCode,
            pickUpCountry,
            pickupPostal,
            destinationCountry,
            destinationPostalCode
        )

    override fun getPubliclyAvailablePromoCodes(
        jobType: String,
        category: String?,
        promoType: String?,
        adhoc: Int,
        pickUpDate: String?
    ): Observable<List<PromoEntity>> =
        promoCodeRemoteData.getPubliclyAvailablePromoCodes(
            jobType,
            category,
            promoType,
            adhoc,
            pickUpDate
        )

    override fun getPubliclyAvailablePromoCodes(
        jobType: String,
        adhoc: Int
    ): Observable<List<PromoEntity>> =
        promoCodeRemoteData.getPubliclyAvailablePromoCodes(jobType, adhoc);

    override fun checkPromoReturn(refID: String): io.reactivex.Single<String> {
        // This runs as soon as checkPromoReturn is called, not when the Single is subscribed, so
        // the deep link is cleared even if nobody subscribes or the remote check later fails.
        if (prefs.getBookARideBookingRefId() == refID) {
            prefs.clearBookARideDeepLink()
        }
        return promoCodeRemoteData.checkPromoReturn(refID)
    }

}
