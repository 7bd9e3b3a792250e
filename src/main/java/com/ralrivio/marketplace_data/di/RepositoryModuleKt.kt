/*
 * Declares the Koin module that wires the marketplace and loyalty repository implementations into
 * dependency injection. Each definition builds its implementation from dependencies that Koin
 * resolves by constructor parameter type. The IoDispatcher and ApplicationScope qualifiers pick a
 * specific coroutine dispatcher or scope where several of the same type exist. A factory
 * definition yields a new instance on each request, while a single definition gives every caller
 * one shared instance. The module resolves nothing until it is loaded into a Koin application that
 * also defines the database, dispatcher and scope it pulls from.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepository
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepositoryImpl
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.repository.favourite.FavouriteRepository
import com.ralrivio.marketplace_data.repository.favourite.FavouriteRepositoryImpl
import com.ralrivio.marketplace_data.repository.feature.FeatureRepositoryImpl
import com.ralrivio.marketplace_data.repository.marketplace.MarketplaceRepositoryImpl
import com.ralrivio.marketplace_data.repository.order.OrderRepositoryImpl
import com.ralrivio.loyalty_data.questdetails.QuestDetailsRepositoryImpl
import com.ralrivio.loyalty_data.questdetails.StatusAccountRepositoryImpl
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepositoryImpl
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepositoryImpl
import com.ralrivio.marketplace_data.repository.user.UserRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepository as CancelBookingRepository
import com.ralrivio.marketplace_data.repository.feature.FeatureRepository
// import unnamed.FeatureStoreContract
// import unnamed.FeatureStoreImpl
// import unnamed.LocalDataSource
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
// import unnamed.MarketplaceLocalDataSource
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.loyalty_data.questdetails.QuestDetailsRepository
// import unnamed.RecentlyViewedLocalSource
// import unnamed.RecentlyViewedSource
// import unnamed.ReservationRepository
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepository
// import unnamed.SettingsRepository
// import unnamed.SettingsRepositoryImpl
import com.ralrivio.loyalty_data.questdetails.StatusAccountRepository
import com.ralrivio.marketplace_data.repository.user.UserRepository

/**
 * Each definition is registered under its implementation class plus the type named by bind, so a
 * caller may request either type.
 */
val repositoryModule =
    module {
        // A fresh instance per request, requested through LocationRepository. Unqualified get()
        // calls infer their type from the constructor parameter at that position, so the argument
        // list must follow the constructor's order.
        factory {
            MarketplaceRepositoryImpl(
                get(),
                get(named(CoroutinesQualifiers.IoDispatcher)),
                get<MarketplaceDatabase>(),
                get(),
            )
        } bind LocationRepository::class
        // One instance for the life of the Koin context, so any state it holds is shared by every
        // UserRepository consumer.
        single {
            UserRepositoryImpl(
                get(),
            )
        } bind UserRepository::class
        // Resolvable as FavouriteRepository; it receives the ApplicationScope-qualified scope.
        factory {
            FavouriteRepositoryImpl(
                get(),
                get<MarketplaceDatabase>(),
                get(named(CoroutinesQualifiers.ApplicationScope)),
            )
        } bind FavouriteRepository::class

// (declared in no file)         // One shared instance, so all consumers of RecentlyViewedSource see the same source.
// (declared in no file)         single { RecentlyViewedLocalSource(get()) } bind RecentlyViewedSource::class

        factory {
            // The qualified get must land on the dispatcher parameter, so reordering the
            // constructor means reordering these arguments.
            FeatureRepositoryImpl(
                get(),
                get(),
                get(),
                get(named(CoroutinesQualifiers.IoDispatcher)),
            )
        } bind FeatureRepository::class

        // Same dependency shape as the LocationRepository definition: IO dispatcher second and the
        // database third.
        factory {
            OrderRepositoryImpl(
                get(),
                get(named(CoroutinesQualifiers.IoDispatcher)),
                get<MarketplaceDatabase>(),
                get(),
            )
        } bind OrderRepository::class

        // CancelBookingRepository is the import alias of ReservationRepository, so requests for
        // that interface share this single instance.
        single {
            ReservationRepositoryImpl(
                get()
            )
        } bind CancelBookingRepository::class

        // Shared for the whole context and given the IO dispatcher as its second constructor
        // argument.
        single {
            LocationSearchRepositoryImpl(
                get(),
                get(named(CoroutinesQualifiers.IoDispatcher))
            )
        } bind LocationSearchRepository::class

// (declared in no file)         factory { MarketplaceLocalDataSource(get<MarketplaceDatabase>()) } bind LocalDataSource::class

// (declared in no file)         factory { SettingsRepositoryImpl(get()) } bind SettingsRepository::class

// (declared in no file)         factory { FeatureStoreImpl(get()) } bind FeatureStoreContract::class

        factory { RewardDetailsRepositoryImpl(get()) } bind RewardDetailsRepository::class

        // Like the reward details factory above it, these loyalty definitions give each consumer
        // its own new instance.
        factory { QuestDetailsRepositoryImpl(get()) } bind QuestDetailsRepository::class

        factory { StatusAccountRepositoryImpl(get()) } bind StatusAccountRepository::class

    }
