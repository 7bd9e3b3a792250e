/*
 * Contract for reclaiming an account using an email OTP session token; salutation, paxName and
 * birthDate default to null.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result

interface ReclaimAccountUseCase {
    suspend operator fun invoke(
        currentUserId: String,
        restoreUserId: Long,
        emailOtpSessionToken: String,
        salutation: String? = null,
        paxName: String? = null,
        birthDate: String? = null,
    ): Result<Unit>
}
