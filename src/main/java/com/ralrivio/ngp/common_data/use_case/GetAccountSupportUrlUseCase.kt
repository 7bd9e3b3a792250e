/*
 * Contract for building the account-support form URL from a user's contact details.
 */
package com.ralrivio.ngp.common_data.use_case

interface GetAccountSupportUrlUseCase {
    suspend operator fun invoke(env: String, name: String, countryCode: String, mobile: String, email: String): String
}
