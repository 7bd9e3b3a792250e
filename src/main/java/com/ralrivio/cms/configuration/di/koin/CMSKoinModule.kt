/*
 * Koin wiring for the CMS layer. A Retrofit instance bound to the content base URL backs
 * CmsAPIService. That service, CMSPrefs, the mappers and the Room database feed the data sources,
 * repository, delegates and use cases. Every `single` definition is shared for the life of the
 * Koin context, while each use case is built fresh on every injection. The database is built by
 * `buildContentfulUIDB` with a chain of Room migrations.
 */
package com.ralrivio.cms.configuration.di.koin

import android.content.Context

import androidx.room.Room

import com.ralrivio.cms.configuration.CmsDelegate
import com.ralrivio.cms.configuration.CmsDelegateImpl
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegate
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegateImpl
import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.cms.configuration.ShopFrontUIDelegateImpl
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.cache.CMSPrefsImpl
import com.ralrivio.cms.configuration.data.contentful.CMSLocalDataSource
import com.ralrivio.cms.configuration.data.contentful.CMSLocalDataSourceImpl
import com.ralrivio.cms.configuration.data.contentful.CMSNetworkDataSource
import com.ralrivio.cms.configuration.data.contentful.CMSNetworkDataSourceImpl
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.data.contentful.CmsRepositoryImpl
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulDBMigrations
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.Migration8To9
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.SFContentfulResponseMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIDataItemMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIGroupItemMapper
import com.ralrivio.cms.configuration.domain.usecase.GetRideDetailAdsUseCase
import com.ralrivio.cms.configuration.domain.usecase.GetRideDetailAdsUseCaseImpl
import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCase
import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCaseImpl
import com.ralrivio.cms.configuration.domain.usecase.GetWhatsNewUseCase
import com.ralrivio.cms.configuration.domain.usecase.GetWhatsNewUseCaseImpl
import com.ralrivio.cms.configuration.service.CmsAPIService
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.utils.Qualifiers

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit

val cmsModule = module {
    // The named qualifier keeps this Retrofit apart from others in the graph. The `create` call
    // below must ask for the same name. The two untyped `get()` arguments are resolved by the
    // parameter types of `provideOkHttpRetrofit`.
    single(named(Qualifiers.CONTENT_RETROFIT)) {
        provideOkHttpRetrofit(get<CdgUrlProvider>().contentBaseUrl, get(), get())
    }

    //region koin single implementation
    single { CmsRepositoryImpl(get(), get()) } bind CmsRepository::class
    // Each `get()` is resolved by the matching constructor parameter's type. Adding or removing a
    // constructor parameter therefore needs the same change in the number of `get()` calls.
    single { CMSNetworkDataSourceImpl(get(), get(), get(), get()) } bind CMSNetworkDataSource::class
    single {
        CMSLocalDataSourceImpl(androidContext(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind CMSLocalDataSource::class
    // This binds the API service to the content Retrofit, so all CMS calls go to `contentBaseUrl`.
    single { get<Retrofit>(named(Qualifiers.CONTENT_RETROFIT)).create(CmsAPIService::class.java) }
    single { CMSPrefsImpl(get()) } bind CMSPrefs::class
    single { SFContentfulResponseMapper(androidContext()) }
    single { ShopFrontUIDataItemMapper() }
    single { ShopFrontUIGroupItemMapper() }

    single { CmsDelegateImpl() } bind CmsDelegate::class

    // LoyaltyRepository is wrapped in `lazy`. It is resolved only on first use rather than when
    // this singleton is created, so its definition may come from another module loaded later.
    single { ShopFrontContentfulDelegateImpl(get(), get(), get(), lazy { get<LoyaltyRepository>() }) } bind ShopFrontContentfulDelegate::class
    single {
        // The second argument is the scope registered under the application-scope qualifier, not
        // an unqualified CoroutineScope.
        ShopFrontUIDelegateImpl(get(), get(named(CoroutinesQualifiers.ApplicationScope)))
    } bind ShopFrontUIDelegate::class

    // This is a single database instance for the app. It takes CMSPrefs because the 8-to-9
    // migration is constructed with it.
    single { buildContentfulUIDB(androidContext(), get()) }
    // `factory` returns a new use case on each injection, while its dependencies stay the shared
    // singletons above.
    factory { GetRideDetailAdsUseCaseImpl(get(), get()) } bind GetRideDetailAdsUseCase::class
    factory { GetSafetyCenterUseCaseImpl(get(), get()) } bind GetSafetyCenterUseCase::class
    factory { GetWhatsNewUseCaseImpl(get()) } bind GetWhatsNewUseCase::class
}

/**
 * Room opens the file named "ContentfulUIDB" and applies the registered migrations in version
 * order. There is no path for 1→2, 6→7 or 10→11. A database that needs one of those steps, for
 * example one at version 6, is dropped and recreated by `fallbackToDestructiveMigration`, which
 * loses its cached rows.
 */
fun buildContentfulUIDB(context: Context, cmsPrefs: CMSPrefs): ContentfulUIDB {
    return Room.databaseBuilder(context, ContentfulUIDB::class.java, "ContentfulUIDB")
        .addMigrations(ContentfulDBMigrations.getMigration2To3())
        .addMigrations(ContentfulDBMigrations.getMigration3To4())
        .addMigrations(ContentfulDBMigrations.getMigration4To5())
        .addMigrations(ContentfulDBMigrations.getMigration5To6())
        .addMigrations(ContentfulDBMigrations.getMigration7To8())
        .addMigrations(Migration8To9(cmsPrefs))
        .addMigrations(ContentfulDBMigrations.getMigration9To10())
        .addMigrations(ContentfulDBMigrations.getMigration11To12())
        .addMigrations(ContentfulDBMigrations.getMigration12To13())
        .fallbackToDestructiveMigration()
        .build()
}
