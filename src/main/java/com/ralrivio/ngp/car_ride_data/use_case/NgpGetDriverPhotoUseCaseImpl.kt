/*
 * Loads a driver's photo from the repository on the injected dispatcher, which is IO by default.
 * It keeps a one-entry cache of the last id and photo fetched, so repeated calls for the same id
 * skip the repository. The cache check and the fetch both run under one mutex, so a second caller
 * asking for the same new id waits and then reads the cached value.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class NgpGetDriverPhotoUseCaseImpl(
    private val bookingRepository: NgpBookingRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NgpGetDriverPhotoUseCase {
    /**
     * Stores the photo for cachedRefId; it is replaced only after a fetch succeeds.
     */
    private var cachedPhoto: String? = null
    private var cachedRefId: String? = null
    private val lock = Mutex()

    override suspend fun invoke(refId: String) = withContext(coroutineDispatcher) {
        // An empty id returns an empty photo at once, without taking the lock or touching the
        // cache.
        if (refId.isEmpty()) return@withContext Result.Success("")
        lock.withLock {
            when (refId) {
                cachedRefId -> {
                    Timber.d("Returning cached driver photo for $refId: $cachedPhoto")
                    Result.Success(cachedPhoto.orEmpty())
                }
                else -> bookingRepository.runCatching {
                    // A null photo is stored as an empty string, so an id without a photo is still
                    // cached and is not fetched again.
                    val driverPhoto = getDriverPhoto(refId).orEmpty()
                    // The cache is updated only after getDriverPhoto returns, so a failed fetch
                    // leaves the previous entry in place.
                    cachedRefId = refId
                    cachedPhoto = driverPhoto
                    Timber.d("Fetched new driver photo for $refId: $driverPhoto")
                    driverPhoto
                }.fold(
                    onSuccess = { Result.Success(it) },
                    onFailure = { cause -> Result.Error(cause) }
                )
            }
        }
    }
}
