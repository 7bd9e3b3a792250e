/*
 * Implements CreateBookingRefUseCase by passing the country code unchanged to the repository's
 * generateBookingRefId and returning its result directly.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.taxi_data.repository.search.SearchingDataContract

class CreateBookingRefUseCaseImpl(private val repository: SearchingDataContract.Repository) :
    CreateBookingRefUseCase {
    override suspend fun invoke(countryCode: String): String {
        return repository.generateBookingRefId(countryCode)
    }
}
