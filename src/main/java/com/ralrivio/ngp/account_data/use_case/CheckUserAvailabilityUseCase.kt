/*
 * Declares a use case that reports whether a country code, email or mobile number is still free;
 * all three parameters default to null.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result

interface CheckUserAvailabilityUseCase {

    suspend operator fun invoke(
        countryCode: String? = null,
        email: String? = null,
        mobile: String? = null
    ): Result<Boolean>
}
