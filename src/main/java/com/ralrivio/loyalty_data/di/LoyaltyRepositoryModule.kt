/*
 * Registers the data-layer repositories and the pager provider as Koin singletons, each bound to
 * its interface so consumers can ask for the interface type. Each get() is resolved by the
 * constructor parameter's type, pulling services from serviceModule and the DAO from
 * databaseModule.
 */
package com.ralrivio.loyalty_data.di

import com.ralrivio.loyalty_data.provider.PagerProvider
import com.ralrivio.loyalty_data.provider.PagerProviderImpl
import com.ralrivio.loyalty_data.questdetails.QuestDetailsRepository
import com.ralrivio.loyalty_data.questdetails.QuestDetailsRepositoryImpl
import com.ralrivio.loyalty_data.questdetails.StatusAccountRepository
import com.ralrivio.loyalty_data.questdetails.StatusAccountRepositoryImpl
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import com.ralrivio.loyalty_data.repository.LoyaltyRepositoryImpl
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepository
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepositoryImpl
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepository
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // Combines the remote LoyaltyService with the local DAO, both singletons from other modules.
    single {
        LoyaltyRepositoryImpl(loyaltyService = get(), loyaltyDao = get())
    } bind LoyaltyRepository::class

    // Needs PagerProvider, which is declared further down; singles are created lazily on first
    // request, so declaration order here does not matter.
    single {
        RewardsCatalogueRepositoryImpl(pagerProvider = get())
    } bind RewardsCatalogueRepository::class

    single {
        RewardDetailsRepositoryImpl(service = get())
    } bind RewardDetailsRepository::class

    single {
        PagerProviderImpl(rewardsCatalogueService = get())
    } bind PagerProvider::class

    // The service type each get() returns is decided by the constructor parameter, not by the
    // parameter name.
    single {
        QuestDetailsRepositoryImpl(service = get())
    } bind QuestDetailsRepository::class

    single {
        StatusAccountRepositoryImpl(service = get())
    } bind StatusAccountRepository::class
}
