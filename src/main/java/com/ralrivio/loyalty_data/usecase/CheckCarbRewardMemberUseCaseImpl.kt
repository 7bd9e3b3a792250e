package com.ralrivio.loyalty_data.usecase

import kotlinx.coroutines.flow.first

/**
 * Determines whether the current user is a CARB member.
 *
 * @return `true` only if the API positively confirms membership (`isMember == true`).
 *         Returns `false` on error or when membership is not confirmed.
 */
internal class CheckCarbRewardMemberUseCaseImpl(
    private val getRewardsInfoUseCase: GetRewardsInfoUseCase,
) : CheckCarbRewardMemberUseCase {

    override suspend operator fun invoke(forceRefresh: Boolean): Boolean {
        return runCatching {
            // Only the first emission is read. An empty flow makes first() throw, and runCatching
            // turns that, like any error result, into false.
            val result = getRewardsInfoUseCase.invoke(forceRefresh).first()
            result.data?.isMember == true
        }.getOrDefault(false)
    }
}
