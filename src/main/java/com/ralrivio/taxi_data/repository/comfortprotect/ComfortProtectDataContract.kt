package com.ralrivio.taxi_data.repository.comfortprotect

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.InsuranceResponse
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import io.reactivex.Single as jza

/**
 * Splits Comfort Protect data access into local storage, remote calls and a repository combining
 * both.
 */
interface ComfortProtectDataContract {
    interface Local {
        fun getCabcharges(): List<CabchargeEntity>
        fun getCreditCards(): List<CreditCardEntity>
        fun getUserInsuranceInfo(): InsuranceEntity
        fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity)
    }

    interface Remote {
        fun getComfortProtectMenu(sequenceNumber: Int): jza<ComfortProtectMenuResponse>
        fun fetchInsurance(
            fareAmount: Int,
            pickUpLat: String?,
            pickUpLon: String?,
            jobType: String
        ): jza<InsuranceResponse>

        fun activateInsurance(): jza<GenericResponse>
        fun deactivateInsurance(): jza<GenericResponse>
        /**
         * Overload that sends a reason with the deactivation; targetDesc may be null.
         */
        fun deactivateInsurance(reason: String, targetDesc: String?): jza<GenericResponse>
    }

    interface Repository {
        fun getComfortProtectMenu(sequenceNumber: Int): jza<ComfortProtectMenuResponse>
        fun activateInsurance(): jza<GenericResponse>
        fun deactivateInsurance(): jza<GenericResponse>
        fun deactivateInsurance(reason: String, targetDesc: String?): jza<GenericResponse>
        /**
         * Unlike Local.getUserInsuranceInfo, this returns the stored value wrapped in jza.
         */
        fun getUserInsuranceInfo(): jza<InsuranceEntity>
        fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity)
        fun refreshInsurance(
            fareAmount: Int,
            ptdId: String,
            ptdDesc: String,
            jobType: String
        ): jza<InsuranceResponse>

        fun fetchInsurance(
            fareAmount: Int,
            pickUpLat: String?,
            pickUpLon: String?,
            jobType: String
        ): jza<InsuranceResponse>

        /**
         * Null when neither a credit card nor a Cabcharge entry is flagged as default.
         */
        fun getDefaultPayment(): PaymentDomain?
    }
}
