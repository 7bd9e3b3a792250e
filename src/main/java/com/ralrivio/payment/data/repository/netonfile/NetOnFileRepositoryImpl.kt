/*
 * Implements NetOnFileRepository by passing fund checks and fund retrieval straight to
 * NetOnFileService. Token registration chooses between that service and NgpNetOnFileService
 * according to config.isNgpEnabled. The legacy path hands back the wrapper the Retrofit interface
 * returns. The NGP path runs its call on the injected dispatcher, catches any failure and
 * repackages the outcome in the same a type, so callers get one return type either way.
 */
package com.ralrivio.payment.data.repository.netonfile

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpNetOnFileService
import com.ralrivio.payment.data.remote.response.nof.CheckNOFFundResponse
import com.ralrivio.payment.data.remote.response.nof.GetNofFundResponse
import com.ralrivio.payment.data.remote.response.nof.RegisterNofResponse
import com.ralrivio.payment.data.remote.service.NetOnFileService
import io.reactivex.a
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.NetOnFileRepository
import unnamed.RegisterNofResponseMapper
import io.reactivex.Single

/**
 * The single CoroutineDispatcher is used only by the NGP branch of registerNofToken.
 */
@Open
class NetOnFileRepositoryImpl(
    private val service: NetOnFileService,
    private val config: ConfigDataContract.Repository,
    private val ngpService: NgpNetOnFileService,
    private val dispatchers: CoroutineDispatcher
) : NetOnFileRepository {

    /**
     * Marked suspend because it overrides the interface, yet the body calls nothing that suspends.
     * It returns the service's Single unchanged, with no NGP branch and no dispatcher switch.
     */
    override suspend fun checkNOFFund(
        accessToken: String,
        countryCode: String,
        mobile: String,
        deviceUDID: String,
        deviceType: String,
        paymentMode: Int,
        cardRegRef: String,
        refID: String,
        fareInCents: String,
        netsData: String,
        insuranceActivated: String,
        freeInsurance: String,
        userEligibility: String
    ): Single<CheckNOFFundResponse> {
        return service.checkNOFFund(
            accessToken,
            countryCode,
            mobile,
            deviceUDID,
            deviceType,
            paymentMode,
            cardRegRef,
            refID,
            fareInCents,
            netsData,
            insuranceActivated,
            freeInsurance,
            userEligibility
        )
    }

    override suspend fun registerNofToken(
        accessToken: String,
        countryCode: String,
        mobile: String,
        deviceUDID: String,
        deviceType: String,
        paymentMode: Int,
        cardRegRef: String,
        netsData: String
    ): a<RegisterNofResponse> {
        // The flag is read again on every call, so a changed value takes effect on the next
        // registration.
        return if (!config.isNgpEnabled) {
            service.registerNofToken(
                accessToken,
                countryCode,
                mobile,
                deviceUDID,
                deviceType,
                paymentMode,
                cardRegRef,
                netsData
            )
        } else withContext(dispatchers) {
            // runCatching turns any exception from the NGP call into a failure, so this function
            // returns a.error(...) instead of throwing. A success is first converted by
            // RegisterNofResponseMapper before it goes to a.just.
            runCatching {
                // Takes six of the eight inputs, in a different order; accessToken and paymentMode
                // are not sent on this path.
                ngpService.registerNofToken(
                    deviceUDID,
                    cardRegRef,
                    netsData,
                    countryCode,
                    mobile,
                    deviceType
                )
            }.fold(
                onSuccess = { a.just(RegisterNofResponseMapper.map(it)) },
                onFailure = { a.error(it) }
            )
        }

    }

    /**
     * Like checkNOFFund, this always goes to the legacy service, whatever isNgpEnabled holds.
     */
    override suspend fun getNofFund(
        accessToken: String,
        countryCode: String,
        mobile: String,
        deviceUDID: String,
        deviceType: String,
        paymentMode: Int,
        cardRegRef: String,
        refID: String,
        fareType: String,
        fareAmt: String,
        insuranceActivated: String,
        freeInsurance: String,
        userEligibility: String
    ): a<GetNofFundResponse> {
        return service.getNofFund(
            accessToken,
            countryCode,
            mobile,
            deviceUDID,
            deviceType,
            paymentMode,
            cardRegRef,
            refID,
            fareType,
            fareAmt,
            insuranceActivated,
            freeInsurance,
            userEligibility
        )
    }
}
