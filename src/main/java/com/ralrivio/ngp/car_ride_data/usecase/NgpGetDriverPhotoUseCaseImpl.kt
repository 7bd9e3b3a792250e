/*
 * Fetches the driver photo string for a reference id from the repository on the given dispatcher.
 * Any exception thrown by the repository is returned as Result.Error instead of propagating. A
 * successful value is wrapped in Result.Success.
 */
package com.ralrivio.ngp.car_ride_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NgpGetDriverPhotoUseCaseImpl(
    private val bookingRepository: NgpBookingRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NgpGetDriverPhotoUseCase {
    override suspend operator fun invoke(refId: String) = withContext(coroutineDispatcher) {
        runCatching {
            bookingRepository.getDriverPhoto(refId = refId)
        }.fold(
            onSuccess = {
                Result.Success(it)
            },
            onFailure = {
                Result.Error(throwable = it)
            }
        )
    }
}
