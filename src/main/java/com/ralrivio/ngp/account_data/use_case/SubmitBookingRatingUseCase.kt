/*
 * Defines the contract for submitting a booking rating, with the outcome wrapped in a Result
 * carrying a BookingRate.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.BookingRate

interface SubmitBookingRatingUseCase {
    suspend operator fun invoke(params: Params): Result<BookingRate>

    /**
     * Only refId and feedback are required; comments default to an empty string and
     * categoryIdsSelected to an empty list.
     */
    data class Params(
        val refId: String,
        val feedback: Int,
        val comments: String = "",
        val categoryIdsSelected: List<String> = listOf()
    )
}
