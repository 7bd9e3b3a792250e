package com.ralrivio.marketplace_data.di

import android.content.Context
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
// import com.ralrivio.marketplace_data.provider.PagerProviderImpl
import com.ralrivio.marketplace_data.store.StoreProviderImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
// import com.ralrivio.loyalty_data.provider.PagerProvider
import com.ralrivio.marketplace_data.store.StoreProvider
import com.ralrivio.core.marketplace.data.store.MarketplaceStoreProvider
import com.ralrivio.core.marketplace.data.store.MarketplaceStoreProviderImpl
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import com.ralrivio.marketplace_data.repository.feature.FeatureShowcasePagingSource
import com.ralrivio.marketplace_data.provider.PagerProvider as MarketplacePagerProvider

val dataProviderModule: Module = module {
        // Created lazily on first lookup. Every get() must resolve from a loaded module, and bind
        // also exposes it as StoreProvider.
        single {
            StoreProviderImpl(
                marketplaceService = get(),
                orderService = get(),
                featureService = get()
            )
        } bind StoreProvider::class
        // The core's location-search and nearby stores, which LocationSearchRepositoryImpl reads.
        single<MarketplaceStoreProvider> { MarketplaceStoreProviderImpl(get(), get(), androidContext()) }
        // The feature showcases (our picks), 20 a page, as FeatureRepositoryImpl pages them.
        single<MarketplacePagerProvider> {
            object : MarketplacePagerProvider {
                override fun featurePager() = Pager(
                    config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
                    initialKey = 0,
                    pagingSourceFactory = { FeatureShowcasePagingSource(get(), FeatureType.Picks) },
                )
            }
        }
// (another version: loyalty_data binds PagerProvider)         single {
// (another version: loyalty_data binds PagerProvider)             PagerProviderImpl(
// (another version: loyalty_data binds PagerProvider)                 authProvider = get(),
// (another version: loyalty_data binds PagerProvider)                 offerRepository = get()
// (another version: loyalty_data binds PagerProvider)             )
// (another version: loyalty_data binds PagerProvider)         } bind PagerProvider::class

        // One shared database instance per Koin container; androidContext() fails unless Koin was
        // started with an Android context.
        single<MarketplaceDatabase> { createDatabase(androidContext()) }
    }

fun createDatabase(context: Context) = MarketplaceDatabase.buildDatabase(context)
