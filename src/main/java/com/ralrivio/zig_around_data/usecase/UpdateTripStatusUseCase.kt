/*
 * Checks a booking id, puts it and a trip status into a nested remote request, and sends that
 * through the booking repository. A result that is not a success becomes a thrown exception. The
 * base use case receives the coroutine dispatcher.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.request.UpdateTripStatusDataRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.UpdateTripStatusRequest
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.core.util.result.ResultExceptions
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.zig_around_data.data.repository.BookingRepository as TripStatusRepository

class UpdateTripStatusUseCase(
    private val repo: TripStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<UpdateTripStatusUseCase.UpdateTripStatusParam, Unit>(
    coroutineDispatcher = coroutineDispatcher,
) {

    override suspend fun execute(param: UpdateTripStatusParam) {
        // An empty id fails before any request is built. Only debug builds give the exception a
        // message.
        if (param.bookingId.isEmpty()) {
            throw if (BuildConfig.DEBUG) Exception("BookingId cannot be empty.") else Exception()
        }
        val updateTripStatusRequest = UpdateTripStatusRequest(
            dataRequest = UpdateTripStatusDataRequest(
                bookingId = param.bookingId,
                tripStatus = param.tripStatus,
            )
        )

        // On success, execute simply returns Unit. Any other repository result is turned into an
        // exception by ResultExceptions and thrown.
        repo.updateTripStatus(updateTripStatusRequest).run {
            if (isSuccess) Result.Success(Unit) else throw ResultExceptions.toException(
                this
            )
        }
    }

    data class UpdateTripStatusParam(
        val bookingId: String, val tripStatus: String
    ) {
        override fun toString(): String = "Param(bookingId=$bookingId, tripStatus=$tripStatus)"
    }
}
