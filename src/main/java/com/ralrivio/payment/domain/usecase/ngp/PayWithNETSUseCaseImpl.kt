/*
 * Pays a fare with a NETS card by fetching the fund breakdown, building one cryptogram for the
 * fare and one for each additional fee, and sending them with the caller's booking ref to the fund
 * check. A code-5 check answer raises NETSRetryException, whose hostRC and info drive a second
 * path that builds PIN cryptograms and uses a fresh booking ref. That path may run twice in all.
 * Failures from these steps come back as Result.failure rather than being thrown.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.extensions.buildNetsDataString
import com.ralrivio.core.extensions.formatCents
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.payment_data.common.CommonFunction
import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.use_case.CheckNETSFundUseCase
import com.ralrivio.ngp.payment_data.use_case.GetNETSFundUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import timber.log.Timber

class PayWithNETSUseCaseImpl(
    private val checkNETSFundUseCase: CheckNETSFundUseCase,
    private val getNETSFundUseCase: GetNETSFundUseCase,
    private val commonFunction: CommonFunction,
    private val createBookingRefUseCase: NgpGenerateBookingRefIdUseCase,
    private val authPrefs: AuthPrefs
) : PayWithNETSUseCase {
    /**
     * Holds hostRC and info from a code-5 fund response, and invoke passes them on as the response
     * code and transaction cryptogram for the PIN path; null values from the response become empty
     * strings.
     */
    data class NETSRetryException(
        override val message: String,
        val hostRC: String,
        val info: String
    ) : RetryException(message)

    /**
     * Submits the fund check and maps its response code: 0 returns the fund, 5 throws
     * NETSRetryException, and any other code throws a plain Throwable with the server message.
     */
    private suspend fun checkNETSFund(
        fareInCents: String,
        refId: String,
        netsData: String,
        params: PayWithNETSUseCase.Params
    ): FundDomain {
        val result =
            checkNETSFundUseCase.invoke(
                CheckNETSFundUseCase.Params(
                    params.cardRegRef,
                    fareInCents,
                    netsData,
                    params.fareType,
                    refId,
                    params.insuranceActivated,
                    params.freeInsurance,
                    params.userEligibility,
                    params.deviceUDID,
                    params.jobType,
                    params.advPickupTime,
                    params.additionalFeeIds,
                    params.fareAmt,
                    params.promotionCode,
                ),
            )
        Timber.i("checkNETSFund result : $result")
        /**
         * A failed or empty result throws before the response code is read, so it never reaches
         * the retry path.
         */
        val fundResult = result.getOrNull() ?: throw Throwable("Failed to check nets fund")
        when (fundResult.responseCode) {
            0 -> {
                return fundResult
            }

            // Response code 5 makes the caller retry the payment through the PIN flow
            5 -> {
                throw NETSRetryException(
                    fundResult.message,
                    fundResult.hostRC ?: "",
                    fundResult.info ?: ""
                )
            }

            else ->
                throw Throwable(fundResult.message)
        }
    }

    private suspend fun generateNetsData(
        result: FundDomain,
        getCrytogram: suspend (String) -> String
    ): String {
        // The fare comes first, then each additional fee in order, so a fare with two fees gives
        // three amounts and three cryptograms.
        val amtList = listOf(result.fareInCents.formatCents()) + result.additionalFeeInCents
        val listFormatted = amtList.map { it.formatCents() }
        // Cryptograms are made one at a time in list order and then joined into a single NETS data
        // string.
        return listFormatted.map { getCrytogram.invoke(it) }.buildNetsDataString()
    }

    private suspend fun getCFACrytogram(
        result: FundDomain,
        refId: String,
        params: PayWithNETSUseCase.Params
    ): FundDomain {
        // Any error while building cryptograms is replaced by a generic message, so its cause is
        // lost. Errors from the fund check below pass through unchanged, including the
        // NETSRetryException that invoke looks for.
        val netsData = try {
            generateNetsData(result) { commonFunction.getCFACrytogram(it) }
        } catch (e: Throwable) {
            throw Throwable("Error in performing Payment with Nets Service. Please use a different payment")
        }
        return checkNETSFund(result.fareInCents.formatCents(), refId, netsData, params)
    }

    /**
     * Returns a Result instead of throwing: first() takes the single value emitted, which is
     * either the success or the failure emitted by catch; attempt < 1 allows at most two runs.
     */
    private suspend fun getCFACrytogramWithPin(
        result: FundDomain,
        responseCode: String,
        txnCryptogram: String,
        params: PayWithNETSUseCase.Params
    ): Result<FundDomain> {
        // The whole block reruns on each retry, so every attempt builds new PIN cryptograms and a
        // new booking ref. Only NETSRetryException triggers a retry, and only once; any other
        // error goes to catch.
        return flow<Result<FundDomain>> {
            val netsData = generateNetsData(result) {
                commonFunction.getCFACrytogramWithPin(it, responseCode, txnCryptogram)
            }
            // The PIN path gets its booking ref from the verified mobile number, while
            // params.refID is used only by the first, non-PIN attempt.
            val refId = createBookingRefUseCase.invoke(authPrefs.verifiedMobileNumber)
            val fund =
                checkNETSFund(result.fareInCents.formatCents(), refId, netsData, params)
            emit(Result.success(fund))
        }.retryWhen { cause, attempt ->
            cause is NETSRetryException && attempt < 1
        }.catch {
            emit(Result.failure(it))
        }.first()
    }

    override suspend fun invoke(
        params: PayWithNETSUseCase.Params
    ): Result<FundDomain> {
        val result =
            getNETSFundUseCase.invoke(
                GetNETSFundUseCase.Params(
                    fareType = params.fareType,
                    fareAmt = params.discFareAmt,
                    insuranceActivated = params.insuranceActivated,
                    freeInsurance = params.freeInsurance,
                    userEligibility = params.userEligibility,
                    additionalFeeIds = params.additionalFeeIds
                )
            )
        // If the fund fetch fails, no cryptogram is built and no fund check is sent.
        val fund = result.getOrNull() ?: return Result.failure(Throwable("Failed to get nets fund"))
        // runCatching turns a thrown NETSRetryException into onFailure, where it selects the PIN
        // fallback.
        return runCatching { getCFACrytogram(fund, params.refID, params) }.fold(
            onSuccess = {
                Result.success(it)
            },
            onFailure = {
                if (it is NETSRetryException) {
                    // Fall back to the PIN flow; keep the original error if it gives no error of its own
                    when (val withPin = getCFACrytogramWithPin(fund, it.hostRC, it.info, params)) {
                        is Result.Success -> Result.success(withPin.data)
                        else -> Result.failure(withPin.exceptionOrNull() ?: it)
                    }
                } else {
                    // Errors other than NETSRetryException are returned as they are, with no PIN
                    // attempt.
                    Result.failure(it)
                }
            }
        )
    }
}
