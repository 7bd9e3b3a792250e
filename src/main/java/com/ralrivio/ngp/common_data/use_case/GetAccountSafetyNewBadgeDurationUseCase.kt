package com.ralrivio.ngp.common_data.use_case

/**
 * Supplies the account safety "New Badge" duration setting.
 */
interface GetAccountSafetyNewBadgeDurationUseCase {
    /**
     * Fetches the account safety "New Badge" duration.
     * @return The "New Badge" duration, or null if it could not be fetched.
     */
    suspend operator fun invoke(): Long?
}
