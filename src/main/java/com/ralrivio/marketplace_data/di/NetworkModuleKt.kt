/*
 * Registers the marketplace networking objects with Koin: a disk cache in the app's cache
 * directory, one Retrofit instance bound under the MP_RETROFIT qualifier, and one singleton per
 * API interface built from that instance. Each service definition resolves the qualified Retrofit
 * only when first requested, so a Retrofit registered under that qualifier must be loaded before
 * any service is injected. Two public values expose the modules, with and without the Retrofit
 * definition.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.marketplace_data.repository.feature.FeatureService
import com.ralrivio.core.marketplace.data.api.CoreMarketplaceService
import android.content.Context
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit as createRetrofit
import com.ralrivio.core.marketplace.data.api.LocationSearchService
import com.ralrivio.core.marketplace.data.api.UserService
import com.ralrivio.core.utils.Qualifiers
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import com.ralrivio.marketplace_data.api.CartService
import com.ralrivio.marketplace_data.api.ChopeBookingService
import com.ralrivio.marketplace_data.api.CategoryService
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.api.ProductService
import com.ralrivio.marketplace_data.api.PromotionService
import com.ralrivio.marketplace_data.api.RewardsApi
import com.ralrivio.marketplace_data.api.ShopService
import com.ralrivio.marketplace_data.api.FavouriteService

/**
 * Each single is built once per Koin container. Retrofit.create returns a proxy that implements
 * the interface's annotated endpoints, so adding an API means adding one more block of the same
 * shape.
 */
private val networkServiceModule = module {
    // androidContext() throws unless Koin was started with an Android context.
    single<Cache> { provideCache(androidContext()) }

    single<MarketplaceService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(MarketplaceService::class.java)
    }

    single<CategoryService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(CategoryService::class.java)
    }

    single<UserService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(UserService::class.java)
    }

    single<OrderService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(OrderService::class.java)
    }

    single<LocationSearchService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(LocationSearchService::class.java)
    }

    single<ProductService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(ProductService::class.java)
    }

    single<CartService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(CartService::class.java)
    }

    single<ShopService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(ShopService::class.java)
    }

    single<RewardsApi> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(RewardsApi::class.java)
    }

    single<ChopeBookingService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(ChopeBookingService::class.java)
    }

    single<CoreMarketplaceService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(CoreMarketplaceService::class.java)
    }

    single<FavouriteService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(FavouriteService::class.java)
    }

    single<FeatureService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(FeatureService::class.java)
    }

    single<PromotionService> {
        get<Retrofit>(named(Qualifiers.MP_RETROFIT)).create(PromotionService::class.java)
    }
}

private fun provideCache(context: Context): Cache = createCache(context)

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes. The value is an Int that is widened only at use, so raising
 * it past the Int range would overflow before the toLong call.
 */
private const val CACHE_SIZE = 10 * 1024 * 1024 // 10 MBs
private fun createCache(context: Context): Cache = Cache(context.cacheDir, CACHE_SIZE.toLong())

private val retrofitModule = module {
    // This qualifier must match the one every service passes to get, or resolution fails at first
    // injection.
    single<Retrofit>(named(Qualifiers.MP_RETROFIT)) {
        val cdgUrlProvider = get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER))
        // The base URL comes from the qualified URL provider, while Moshi and OkHttpClient are
        // looked up without a qualifier.
        createRetrofit(cdgUrlProvider.senaryApiUrl, get<Moshi>(), get<OkHttpClient>())
    }
}

/**
 * Adding two Koin modules yields a list of both, for loading the complete set.
 */
val modules = networkServiceModule + retrofitModule

/**
 * This holds only the service definitions, so loading it alone needs a Retrofit under MP_RETROFIT
 * from another loaded module.
 */
val networkModule = networkServiceModule
