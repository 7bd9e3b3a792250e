/*
 * Acts as the entry point for comfort protect data and mostly passes calls to the remote source,
 * adding a few side effects. A successful insurance fetch is mapped and written to local storage.
 * An activation whose response code is 0 posts an event on the default EventBus. The default
 * payment is chosen from locally stored cards. refreshInsurance returns the same remote fetch but
 * does not store the result.
 */
package com.ralrivio.taxi_data.repository.comfortprotect

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.InsuranceResponse
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.mapper.ComfortProtectMapper
import com.ralrivio.taxi_data.events.ActivateComfortProtectEvent
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus

@Open
class ComfortProtectRepository(
    private val remote: ComfortProtectDataContract.Remote,
    private val local: ComfortProtectDataContract.Local
) : ComfortProtectDataContract.Repository {

    override fun getComfortProtectMenu(sequenceNumber: Int): Single<ComfortProtectMenuResponse> {
        return remote.getComfortProtectMenu(sequenceNumber)
    }

    /**
     * doOnSuccess runs before the subscriber receives the response, so the stored info is already
     * updated when downstream code reads it. On error, nothing is written.
     */
    override fun fetchInsurance(
        fareAmount: Int,
        pickUpLat: String?,
        pickUpLon: String?,
        jobType: String
    ): Single<InsuranceResponse> =
        remote.fetchInsurance(fareAmount, pickUpLat, pickUpLon, jobType)
            .doOnSuccess { insuranceResponse ->
                local.setUserInsuranceInfo(ComfortProtectMapper.mapInsurance(insuranceResponse))
            }

    override fun activateInsurance(): Single<GenericResponse> {
        // A non-zero code still reaches the subscriber as a success, so callers must check
        // responseCode themselves.
        return remote.activateInsurance().doOnSuccess {
            // Response code 0 means the activation succeeded
            if (it.responseCode == 0)
                EventBus.getDefault().post(ActivateComfortProtectEvent)
        }
    }

    override fun deactivateInsurance(): Single<GenericResponse> = remote.deactivateInsurance()
    /**
     * The local read happens when this method is called, before the Single is returned.
     */
    override fun getUserInsuranceInfo(): Single<InsuranceEntity> = Single.just(local.getUserInsuranceInfo())
    override fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity) = local.setUserInsuranceInfo(insuranceEntity)
    override fun refreshInsurance(
        fareAmount: Int,
        ptdId: String,
        ptdDesc: String,
        jobType: String
    ): Single<InsuranceResponse> {
        return remote.fetchInsurance(fareAmount, ptdId, ptdDesc, jobType)
    }

    override fun deactivateInsurance(reason: String, targetDesc: String?): Single<GenericResponse> =
        remote.deactivateInsurance(reason, targetDesc)

    /**
     * Credit cards take precedence, and a cabcharge is used only when no credit card is flagged
     * default. Within each list the last flagged item wins; for example, if cards A and B are both
     * flagged, B is returned. Returns null when nothing is flagged or both lists are empty.
     */
    override fun getDefaultPayment(): PaymentDomain? {
        var defaultPayment: PaymentDomain? = null

        val cabcharges = local.getCabcharges()

        local.getCreditCards().forEach { creditCard ->
            if (creditCard.deefault) {
                defaultPayment = creditCard.toDomain()
            }
        }

        if (defaultPayment != null)
        return defaultPayment

        cabcharges.forEach { cabCharge ->
            if (cabCharge.deefault) {
                defaultPayment = cabCharge.toDomain()
            }
        }


        return defaultPayment

    }
}
