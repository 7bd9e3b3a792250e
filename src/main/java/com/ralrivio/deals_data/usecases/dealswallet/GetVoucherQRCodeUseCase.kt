/*
 * Fetches a voucher's QR code from the repository as a raw response and decodes the body bytes
 * into a Bitmap. The flow emits one value: Result.Success with the bitmap, or Result.Error when
 * there is no body to read.
 */
package com.ralrivio.deals_data.usecases.dealswallet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.repository.DealsRepository
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetVoucherQRCodeUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<GetVoucherQRCodeUseCase.Parameters, Bitmap>(coroutineDispatcher) {

    override fun execute(parameters: Parameters): Flow<Result<Bitmap>> = flow {
        // A missing id is sent as an empty string
        val response = dealsRepository.getVoucherQRCode(
            id = parameters.id ?: ""
        )
        // body() is null when the response carries no body, and the chain then yields null.
        response.body()?.bytes()?.let { stream ->
            val bitmap = BitmapFactory.decodeByteArray(stream, 0, stream.size)
            Result.Success(bitmap)
        }?.let {
            // emit returns Unit, so the elvis below runs only when an earlier step in the chain
            // produced null.
            emit(it)
        } ?: emit(Result.Error("Empty response"))
    }

    data class Parameters(val id: String? = null)
}
