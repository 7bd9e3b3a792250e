/*
 * Contract for getting a consumer token string for a job.
 */
package com.ralrivio.ngp.car_ride_data.use_case

interface GetConsumerTokenUseCase {
    suspend operator fun invoke(jobId: String): String
}
