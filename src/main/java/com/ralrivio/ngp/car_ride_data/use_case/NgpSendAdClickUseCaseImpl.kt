/*
 * Returns Result.success(Unit) at once for any adsId, doing no other work.
 */
package com.ralrivio.ngp.car_ride_data.use_case

class NgpSendAdClickUseCaseImpl : NgpSendAdClickUseCase {
    override suspend operator fun invoke(adsId: String): Result<Unit> {
        return Result.success(Unit)
    }
}
