/*
 * Implements the remote promo source by forwarding to two network services. Verification and
 * listing go to PromoService, and the return check goes to PromoBookingService. Listing results
 * are turned from transfer objects into PromoEntity lists by PromoMapper, and the check-return
 * response is reduced to a single message string chosen by its response code. No state is kept
 * beyond the two injected services.
 */
package com.ralrivio.taxi_data.repository.promocode

import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import com.ralrivio.taxi_data.api.service.PromoBookingService
import com.ralrivio.taxi_data.api.service.PromoService
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.mapper.PromoMapper

import io.reactivex.Observable

import io.reactivex.Single

class PromoCodeRemoteData(
    private val promoService: PromoService,
    private val promoBookingService: PromoBookingService
) : PromoCodeDataContract.RemoteData {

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
        promoService.verifyPromoCode(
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
        promoService.getPubliclyAvailablePromoCodes(jobType, category, promoType, adhoc, pickUpDate).map {
            // Each result is passed whole to PromoMapper.map, and toObservable then adapts the
            // mapped stream to the Observable type the contract requires.
            it.let { dto -> PromoMapper.map(dto) }
        }.toObservable()

    override fun getPubliclyAvailablePromoCodes(
        jobType: String,
        adhoc: Int
    ): Observable<List<PromoEntity>> =
        promoService.getPubliclyAvailablePromoCodes(jobType, null, null, adhoc, null).map {
            it.let { dto -> PromoMapper.map(dto) }
        }.toObservable()

    // Codes 0 and 6 give an empty message, 5 asks for a retry, any other code passes the message on
    override fun checkPromoReturn(refID: String): io.reactivex.Single<String> =
        promoBookingService.checkPromoReturn(refID).map {
            // The checks run in order, so a code of 0 or 6 returns before the message is read,
            // even when that message is null.
            if (it.responseCode == 0 || it.responseCode == 6)
                return@map ""
            if (it.responseCode == 4)
                return@map it.message
            if (it.responseCode == 5) {
                // Throwing inside map fails the Single with RetryException, so subscribers see an
                // error rather than a value; a null message becomes an empty string.
                throw RetryException(it.message.orEmpty())
            }
            return@map it.message
        }

}
