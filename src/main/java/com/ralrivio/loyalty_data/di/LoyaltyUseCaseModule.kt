/*
 * Registers the loyalty use cases as singletons bound to their interfaces, so callers depend only
 * on the interface types. Two take a repository, and one builds on another use case.
 */
package com.ralrivio.loyalty_data.di

import com.ralrivio.loyalty_data.usecase.CheckCarbRewardMemberUseCase
import com.ralrivio.loyalty_data.usecase.CheckCarbRewardMemberUseCaseImpl
import com.ralrivio.loyalty_data.usecase.GetRewardsInfoUseCase
import com.ralrivio.loyalty_data.usecase.GetRewardsInfoUseCaseImpl
import com.ralrivio.loyalty_data.usecase.RewardsTransactionsUseCase
import com.ralrivio.loyalty_data.usecase.RewardsTransactionsUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val useCaseModule = module {
    single {
        GetRewardsInfoUseCaseImpl(
            ngpLoyaltyRepository = get()
        )
    } bind GetRewardsInfoUseCase::class

    single {
        RewardsTransactionsUseCaseImpl(ngpLoyaltyRepository = get())
    } bind RewardsTransactionsUseCase::class

    // get() resolves by the constructor parameter's type. A parameter typed as the interface
    // therefore receives the same GetRewardsInfoUseCase singleton bound above.
    single {
        CheckCarbRewardMemberUseCaseImpl(
            getRewardsInfoUseCase = get()
        )
    } bind CheckCarbRewardMemberUseCase::class
}
