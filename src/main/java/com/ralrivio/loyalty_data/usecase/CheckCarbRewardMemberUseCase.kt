/*
 * Called as useCase(forceRefresh) and suspends until it returns a Boolean.
 */
package com.ralrivio.loyalty_data.usecase

interface CheckCarbRewardMemberUseCase {
    suspend operator fun invoke(forceRefresh: Boolean): Boolean
}
