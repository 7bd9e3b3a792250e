/*
 * Builds the Koin dependency graph for the data layer by mapping each contract type to one
 * implementation. That implementation is created on its first request, and its constructor
 * arguments are filled by get() from other definitions, matched by type. Order of entries doesn't
 * matter, because resolution happens only when a type is first asked for. Every requested type
 * must still be bound in some started module, or resolution fails at runtime. Notifications, home,
 * app settings and cab rewards each register their local and remote sources as separate contracts,
 * and a repository entry joins them.
 */
package com.ralrivio.taxi_data.di

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.RemoteConfigDataSource
import com.ralrivio.core.shopfront.repository.ShopfrontDataSource
import com.ralrivio.core.shopfront.repository.ShopfrontDataSourceImpl
import com.ralrivio.core.shopfront.repository.ShopfrontRepository
import com.ralrivio.core.shopfront.repository.ShopfrontRepositoryImpl
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepositoryImpl
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsLocalData
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRemoteData
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRepositoryImpl
import com.ralrivio.taxi_data.repository.environmentpicker.EnvironmentPickerRepository
import com.ralrivio.taxi_data.repository.environmentpicker.EnvironmentPickerRepositoryImpl
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import com.ralrivio.taxi_data.repository.home.HomeLocalData
import com.ralrivio.taxi_data.repository.home.HomeRemoteData
import com.ralrivio.taxi_data.repository.home.HomeRepository
import com.ralrivio.taxi_data.repository.main.MainDataContract
import com.ralrivio.taxi_data.repository.main.MainRepository
import com.ralrivio.taxi_data.repository.notification.NotificationDataContract
import com.ralrivio.taxi_data.repository.notification.NotificationLocalData
import com.ralrivio.taxi_data.repository.notification.NotificationRemoteData
import com.ralrivio.taxi_data.repository.notification.NotificationRepository
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepositoryImpl
import com.ralrivio.taxi_data.repository.shortcut.ShortcutRepository
import com.ralrivio.taxi_data.repository.shortcut.ShortcutRepositoryImpl
import com.obsatix.comfort.data.local.prefs.MMKVDataSource
import com.obsatix.comfort.data.local.prefs.PrefLocalDataSource
import com.ralrivio.taxi_data.repository.settings.AppSettingDataContract
import com.ralrivio.taxi_data.repository.settings.AppSettingsLocalData
import com.ralrivio.taxi_data.repository.settings.AppSettingsRemoteData
import com.ralrivio.taxi_data.repository.settings.AppSettingsRepository
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This module must be loaded by a Koin start that supplied an Android context, since the
 * androidContext() calls below throw otherwise.
 */
val comfortRepositoryModule = module {
    // With single, one instance lives for the whole container, so any state a repository holds is
    // shared by every class that injects it.
    single<PushNotificationRepository> { PushNotificationRepositoryImpl() }
    single<ShortcutRepository> { ShortcutRepositoryImpl(get(), get()) } bind ShortcutRepository::class
    single<ConfigDataContract.DataSource> { RemoteConfigDataSource(get(), get()) } bind ConfigDataContract.DataSource::class
    // The six get() calls are matched to MainRepository's constructor parameters by type, so a
    // change to that constructor needs the same count here.
    single<MainDataContract.Repository> { MainRepository(get(), get(), get(), get(), get(), get()) } bind MainDataContract.Repository::class
    single<EnvironmentPickerRepository> { EnvironmentPickerRepositoryImpl(get(), get(), get()) } bind EnvironmentPickerRepository::class
    single<ShopfrontDataSource> { ShopfrontDataSourceImpl() } bind ShopfrontDataSource::class
    single<ShopfrontRepository> { ShopfrontRepositoryImpl(get()) } bind ShopfrontRepository::class
    single<ActivitiesRepository> { ActivitiesRepositoryImpl(get(), get(), get(), get()) } bind ActivitiesRepository::class
    single<NotificationDataContract.Local> { NotificationLocalData(get(), get(), get()) } bind NotificationDataContract.Local::class
    single<NotificationDataContract.Remote> { NotificationRemoteData() } bind NotificationDataContract.Remote::class
    single<NotificationDataContract.Repository> { NotificationRepository(get(), get()) } bind NotificationDataContract.Repository::class
    // These entries have no bind clause and are reachable only through the contract type named in
    // angle brackets.
    single<HomeDataContract.Local> { HomeLocalData(get(), get(), get(), get()) }
    // Nine dependencies are resolved here on first use, and any unbound one fails at that moment
    // rather than at app start.
    single<HomeDataContract.Remote> { HomeRemoteData(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<HomeDataContract.Repository> { HomeRepository(get(), get()) }
    // The first argument is the application context that Koin was started with, and the other
    // seven are resolved by type.
    single<AppSettingDataContract.Local> { AppSettingsLocalData(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    single<AppSettingDataContract.Remote> { AppSettingsRemoteData(get()) }
    single<AppSettingDataContract.Repository> { AppSettingsRepository(get(), get(), get()) }
    // The member's cab rewards: legacy API or the NGP points service (by the NGP flag), cached in the loyalty database.
    single<CabRewardsDataContract.Local> { CabRewardsLocalData(get(), get()) }
    // CabRewardsRemoteData takes a single injected dependency, resolved when the remote contract
    // is first requested.
    single<CabRewardsDataContract.Remote> { CabRewardsRemoteData(get()) }
    // The repository's four arguments are matched to constructor parameters by type when the
    // repository is first requested, so a missing binding fails then rather than at startup.
    single<CabRewardsDataContract.Repository> { CabRewardsRepositoryImpl(get(), get(), get(), get()) }
    // The MMKV store needs its native library; without it the source keeps nothing (MMKVDataSource takes a null store).
    single<PrefLocalDataSource> { MMKVDataSource(runCatching { MMKV.initialize(androidContext()); MMKV.defaultMMKV() }.getOrNull()) }
}
