/*
 * Declares the three layers of the comfort protect data flow. Local reads and writes
 * synchronously. Remote returns RxJava Singles. Repository is the layer callers use, and it
 * combines the other two. Repository mirrors the remote calls and adds stored insurance info and
 * payment selection from local data, so a change to one layer's signatures has to be carried
 * through the other two.
 */
package com.ralrivio.taxi_data.repository.comfortprotect

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.InsuranceResponse
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import io.reactivex.Single

interface ComfortProtectDataContract {
    /**
     * Local calls return plain values, so any work they do runs on the caller's thread.
     */
    interface Local {
        fun getCabcharges(): List<CabchargeEntity>
        fun getCreditCards(): List<CreditCardEntity>
        fun getUserInsuranceInfo(): InsuranceEntity
        fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity)
    }

    interface Remote {
        fun getComfortProtectMenu(sequenceNumber: Int): Single<ComfortProtectMenuResponse>
        /**
         * Both coordinates are nullable, and implementations pass them to the service as they are.
         */
        fun fetchInsurance(
            fareAmount: Int,
            pickUpLat: String?,
            pickUpLon: String?,
            jobType: String
        ): Single<InsuranceResponse>

        fun activateInsurance(): Single<GenericResponse>
        fun deactivateInsurance(): Single<GenericResponse>
        /**
         * This overload sends a reason and an optional target description, while the other
         * overload deactivates with no details.
         */
        fun deactivateInsurance(reason: String, targetDesc: String?): Single<GenericResponse>
    }

    interface Repository {
        fun getComfortProtectMenu(sequenceNumber: Int): Single<ComfortProtectMenuResponse>
        fun activateInsurance(): Single<GenericResponse>
        fun deactivateInsurance(): Single<GenericResponse>
        fun deactivateInsurance(reason: String, targetDesc: String?): Single<GenericResponse>
        /**
         * Unlike Local.getUserInsuranceInfo, this returns the stored value wrapped in Single.
         */
        fun getUserInsuranceInfo(): Single<InsuranceEntity>
        fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity)
        fun refreshInsurance(
            fareAmount: Int,
            ptdId: String,
            ptdDesc: String,
            jobType: String
        ): Single<InsuranceResponse>

        fun fetchInsurance(
            fareAmount: Int,
            pickUpLat: String?,
            pickUpLon: String?,
            jobType: String
        ): Single<InsuranceResponse>

        fun getDefaultPayment(): PaymentDomain?
    }
}
