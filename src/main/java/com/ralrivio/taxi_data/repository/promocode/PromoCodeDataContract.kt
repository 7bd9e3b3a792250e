/*
 * Declares the contracts for promo code data: an empty local-data interface, a remote-data source
 * and a repository. The remote source and the repository declare the same four operations with
 * matching signatures, so a repository can forward each call unchanged. Verifying a code yields
 * one response, listing public codes yields an Observable of PromoEntity lists, and the return
 * check yields a message string.
 */
package com.ralrivio.taxi_data.repository.promocode

import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import com.ralrivio.taxi_data.local.entities.PromoEntity

import io.reactivex.Observable

import io.reactivex.Single

interface PromoCodeDataContract {
    interface LocalData

    interface RemoteData {
        fun verifyPromoCode(
            jobType: String, fareType: String, cabBookingType: String?, promoCode: String, pickUpCountry: String?, pickupPostal: String?, destinationCountry: String?, destinationPostalCode: String?
        ): Single<VerifyPromoCodeResponse>

        fun getPubliclyAvailablePromoCodes(
            jobType: String, category: String?, promoType: String?, adhoc: Int, pickUpDate: String?
        ): Observable<List<PromoEntity>>

        /**
         * Short overload for callers with no category, promo type or pickup date; the remote
         * implementation sends those three as null.
         */
        fun getPubliclyAvailablePromoCodes(
            jobType: String, adhoc: Int
        ): Observable<List<PromoEntity>>

        /**
         * Resolves to a message string for a booking reference; the remote implementation maps
         * response codes to it and may fail with a retry error.
         */
        fun checkPromoReturn(refID: String): io.reactivex.Single<String>
    }

    interface Repository {
        fun verifyPromoCode(
            jobType: String, fareType: String, cabBookingType: String?, promoCode: String, pickUpCountry: String?, pickupPostal: String?, destinationCountry: String?, destinationPostalCode: String?
        ): Single<VerifyPromoCodeResponse>

        fun getPubliclyAvailablePromoCodes(
            jobType: String, category: String?, promoType: String?, adhoc: Int, pickUpDate: String?
        ): Observable<List<PromoEntity>>

        fun getPubliclyAvailablePromoCodes(
            jobType: String, adhoc: Int
        ): Observable<List<PromoEntity>>

        fun checkPromoReturn(refID: String): io.reactivex.Single<String>
    }
}
