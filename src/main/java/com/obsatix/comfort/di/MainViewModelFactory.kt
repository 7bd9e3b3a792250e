/*
 * Builds the MainViewModel for Koin; at fifteen dependencies, this is the widest of these
 * factories. Each invoke resolves every dependency from the scope by type only and then constructs
 * a new view model. They include session, auth, device, tracking, location and config
 * repositories, a coroutine dispatcher, a profile delegate and a database-clearing use case.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.main.MainViewModel
import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.AuthRepository
import unnamed.ConfigRepository2
import unnamed.DeviceRepository
import unnamed.LocationRepository
import com.ralrivio.taxi_data.repository.main.MainRepository
import unnamed.PreferenceStorage
import unnamed.RemoteConfigRepository
import unnamed.ResourceProvider
import unnamed.SessionRepository
import unnamed.TrackingRepository
import unnamed.UserRepository

internal class MainViewModelFactory : (Scope, ParametersHolder) -> MainViewModel {
  /**
   * The CoroutineDispatcher is taken by type without a qualifier, so the view model receives
   * whichever unqualified dispatcher the scope defines. With this many positional arguments, every
   * insertion must match the constructor's order exactly.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel = MainViewModel(
      scope.get(MainRepository::class, null, null),
      scope.get(SessionRepository::class, null, null),
      scope.get(UserRepository::class, null, null),
      scope.get(AppConfig::class, null, null),
      scope.get(AuthRepository::class, null, null),
      scope.get(RemoteConfigRepository::class, null, null),
      scope.get(CoroutineDispatcher::class, null, null),
      scope.get(ResourceProvider::class, null, null),
      scope.get(DeviceRepository::class, null, null),
      scope.get(UserProfileDelegate::class, null, null),
      scope.get(PreferenceStorage::class, null, null),
      scope.get(ClearDatabaseUseCase::class, null, null),
      scope.get(TrackingRepository::class, null, null),
      scope.get(ConfigRepository2::class, null, null),
      scope.get(LocationRepository::class, null, null))

  companion object {
    // One stateless instance is reused for every resolution.
    val mainViewModelFactory: MainViewModelFactory = MainViewModelFactory()
  }
}
