/*
 * Registers the CMS and shop-front dependency graph with Koin, each as a single instance created
 * lazily on first request and bound to its interface where one is named. Every bare get() is
 * resolved by the constructor parameter's type. The Retrofit service and the coroutine scope are
 * the only dependencies looked up by qualifier. The Room database is built once through
 * buildDatabase.
 */
package com.ralrivio.cms.configuration.di.koin

import android.content.Context
import androidx.room.Room
import com.ralrivio.cms.configuration.CmsDelegateImpl
import com.ralrivio.cms.configuration.ShopFrontUIDelegateImpl
import com.ralrivio.cms.configuration.data.contentful.CMSLocalDataSourceImpl
import com.ralrivio.cms.configuration.data.contentful.CMSNetworkDataSourceImpl
import com.ralrivio.cms.configuration.data.contentful.CmsRepositoryImpl
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.EVContentfulResponseMapper
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.utils.Qualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import unnamed.CMSContentConverter
import unnamed.CMSContextHolder
import com.ralrivio.cms.configuration.data.contentful.CMSLocalDataSource
import com.ralrivio.cms.configuration.data.contentful.CMSNetworkDataSource
import unnamed.CMSNetworkService
import unnamed.CMSPreferences
import unnamed.CMSPreferencesImpl
import unnamed.CMSTimeProvider
import com.ralrivio.cms.configuration.CmsDelegate
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import unnamed.ContentfulMigrations
import unnamed.ShopFrontRepository
import unnamed.ShopFrontRepositoryImpl
import com.ralrivio.cms.configuration.ShopFrontUIDelegate

val cmsModule = module {
    // The first argument is the application-wide coroutine scope picked by qualifier, so the
    // delegate's work is not tied to a screen's lifetime.
    single { CmsDelegateImpl(get(named(CoroutinesQualifiers.ApplicationScope)), get(), get()) } bind CmsDelegate::class
    single { CmsRepositoryImpl(get(), get(), get()) } bind CmsRepository::class
    single { CMSNetworkDataSourceImpl(get(), get(), get()) } bind CMSNetworkDataSource::class
    single { CMSLocalDataSourceImpl(get(), get(), get(), get()) } bind CMSLocalDataSource::class
    // This fails at first use unless a Retrofit is registered under the EV_RETROFIT qualifier.
    // With no bind, consumers request it as CMSNetworkService itself.
    single { get<Retrofit>(named(Qualifiers.EV_RETROFIT)).create<CMSNetworkService>(CMSNetworkService::class.java) }
    single { CMSPreferencesImpl(get()) } bind CMSPreferences::class
    single { CMSContextHolder(androidContext()) }


    single { EVContentfulResponseMapper(androidContext()) }
    single { CMSContentConverter() }
    single { CMSTimeProvider() }
    single {
        buildDatabase(androidContext())
    }

    single { ShopFrontRepositoryImpl(get()) } bind ShopFrontRepository::class
    // Unlike CmsDelegateImpl, the scope is the second argument here.
    single { ShopFrontUIDelegateImpl(get(), get(named(CoroutinesQualifiers.ApplicationScope))) } bind ShopFrontUIDelegate::class
}

internal fun buildDatabase(context: Context): ContentfulUIDB {

    // Room picks migrations by their start and end versions, not by the order they are added.
    // Splitting them between this array and the chained calls below makes no difference.
    val migrations = arrayOf(
        ContentfulMigrations.migration1()
    )

    // build() does not open the file. Opening and running migrations happen on first database
    // access, and a missing migration path fails there.
    val db = Room.databaseBuilder(
        context,
        ContentfulUIDB::class.java,
        "ContentfulUIDB"
    ).addMigrations(*migrations).addMigrations(ContentfulMigrations.migration2()).addMigrations(ContentfulMigrations.migration3()).build()
    return db
}
