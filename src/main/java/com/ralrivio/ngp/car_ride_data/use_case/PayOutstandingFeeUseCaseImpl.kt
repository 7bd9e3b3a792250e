/*
 * Pays a booking's outstanding fees through the repository and wraps the outcome in a Result. For
 * NETs payment modes, each fee's amount becomes a cryptogram, and the cryptograms are joined into
 * one data string sent with the request; other modes send null. Failures other than cancellation
 * become a logged Result.Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isNETs
import com.ralrivio.core.extensions.buildNetsDataString
import com.ralrivio.core.extensions.formatCents
import com.ralrivio.core.extensions.toCentString
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.payment_data.common.CommonFunction
import java.util.concurrent.CancellationException
import timber.log.Timber

class PayOutstandingFeeUseCaseImpl(
    private val repository: NgpBookingRepository,
    private val commonFunction: CommonFunction,
) : PayOutstandingFeeUseCase {

    override suspend fun invoke(params: PayOutstandingFeeUseCase.Params): Result<OutstandingFeePayment> {
        val result: Result<OutstandingFeePayment> = try {
            // Only NETs payments carry per-fee cryptogram data, so the mode integer is decoded
            // before checking.
            val netsData = if (PaymentMode.fromInt(params.paymentMode).isNETs) {
                generateNETsData(params.outstandingFees)
            } else null
            val payment = repository.payOutstandingFees(
                amount = params.amount,
                paymentMode = params.paymentMode,
                netsData = netsData,
                cardRegRef = params.cardRegRef,
                bookingRef = params.bookingRef,
                additionalFeeIds = params.outstandingFees.map { it.feeId },
            )
            Result.Success(payment)
        } catch (e: Throwable) {
            // Cancellation has to reach the calling coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        val error = result.exceptionOrNull()
        return if (error == null) {
            Result.Success(result.data!!)
        } else {
            // Logging happens once, on the single error path after the try block.
            Timber.e(error)
            Result.Error(error)
        }
    }

    private suspend fun generateNETsData(outstandingFees: List<OutstandingFeeItem>): String {
        return outstandingFees.map {
            // One cryptogram is requested per fee, for that fee's own amount in cents.
            val centAmount = it.chargeAmount.toCentString().formatCents()
            commonFunction.getCFACrytogram(centAmount)
        }.buildNetsDataString()
    }
}
