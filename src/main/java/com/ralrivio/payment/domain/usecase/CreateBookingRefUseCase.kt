/*
 * Declares a suspending, invokable contract that turns a country code into a booking reference
 * string.
 */
package com.ralrivio.payment.domain.usecase

interface CreateBookingRefUseCase {
    suspend operator fun invoke(countryCode: String): String
}
