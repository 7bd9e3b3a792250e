/*
 * Contract for reporting an ad click by adsId, suspending and returning Result<Unit>.
 */
package com.ralrivio.ngp.car_ride_data.use_case

interface NgpSendAdClickUseCase {
    suspend operator fun invoke(adsId: String): Result<Unit>
}
