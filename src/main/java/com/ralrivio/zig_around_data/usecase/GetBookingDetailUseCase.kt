/*
 * Fetches one booking's detail from the booking repository. execute rejects an empty id, passes
 * the id and request time to getBookingDetail, and returns the data on Result.Success; any other
 * result is converted to an exception and thrown.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.model.BookingDetail
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.zig_around_data.data.repository.BookingRepository as ZigAroundRepository
import com.ralrivio.core.util.result.toException

class GetBookingDetailUseCase(
    private val repository: ZigAroundRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<GetBookingDetailUseCase.Param, BookingDetail>(coroutineDispatcher) {
    data class Param(
        val id: String,
        val requestDateTime: String = LocalDateTime.now().toString(),
    )


    override suspend fun execute(param: Param): BookingDetail {
        if (param.id.isEmpty()) {
            // The message is only exposed in debug builds
            if (BuildConfig.DEBUG) throw Exception("BookingId cannot be empty.")
            // Release builds throw an Exception with no message, so callers must not depend on its
            // text.
            throw Exception()
        }
        return when (val response = repository.getBookingDetail(param.id, param.requestDateTime)) {
            is Result.Success -> response.data
            else -> throw response.toException()
        }
    }
}
