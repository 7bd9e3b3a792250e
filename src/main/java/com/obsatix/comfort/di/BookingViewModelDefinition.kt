/*
 * Assembles a BookingViewModel from twenty-four dependencies taken from a Koin scope, nearly all
 * of them matched by class alone. The one exception is a String, which is fetched under the
 * DEVICE_UUID named qualifier, so only the definition registered under that name is used and not
 * an unqualified String. The object holds no state and only maps the scope onto the constructor's
 * parameter list, in that list's order.
 */
package com.obsatix.comfort.di

import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.taxi_ui.booking.BookingViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.BookingRepositoryContract
import com.ralrivio.core.config.ConfigRepository
import unnamed.CouponRepository
import unnamed.FeatureFlags
import unnamed.HistoryRepository
import com.ralrivio.taxi_data.repository.home.HomeRepository
import unnamed.LocationRepository
import unnamed.Logger
import unnamed.MapRepository
import unnamed.NetworkMonitor
import com.ralrivio.taxi_data.repository.notification.NotificationRepository
import unnamed.PreferenceStorage
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import unnamed.RideHistoryRepository
import unnamed.RideRepository
import unnamed.SessionStore
import unnamed.SettingsRepository
import unnamed.ShareHelper
import unnamed.ShopFrontLocationDelegate
import unnamed.UserRepository
import unnamed.ReceiptRepository

/**
 * The Function2<Scope, ParametersHolder, BookingViewModel> shape lets Koin call this object
 * wherever a definition lambda is expected.
 */
object BookingViewModelDefinition : Function2<Scope, ParametersHolder, BookingViewModel> {
    /**
     * The arguments are positional, so adding or reordering a constructor parameter means editing
     * this list to match. The compiler catches a type mismatch but not two same-typed arguments
     * that have been swapped. The CoroutineDispatcher is resolved without a qualifier, so the view
     * model gets whichever unqualified dispatcher the graph provides. The DEVICE_UUID lookup
     * throws if no String was registered under that name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingViewModel = BookingViewModel(
        scope.get(qualifier = null, parameters = null, clazz = RideHistoryRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = FeatureFlags::class),
        scope.get(qualifier = null, parameters = null, clazz = BookingRepositoryContract::class),
        scope.get(qualifier = null, parameters = null, clazz = AppConfig::class),
        scope.get(qualifier = null, parameters = null, clazz = ReceiptRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = RideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = HomeRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ConfigRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = MapRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = CouponRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ShareHelper::class),
        scope.get(qualifier = null, parameters = null, clazz = NotificationRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = PreferenceStorage::class),
        scope.get(qualifier = null, parameters = null, clazz = HistoryRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SettingsRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = RewardsRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = LocationRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = CoroutineDispatcher::class),
        scope.get(qualifier = null, parameters = null, clazz = NetworkMonitor::class),
        scope.get(qualifier = null, parameters = null, clazz = ShopFrontLocationDelegate::class),
        scope.get(qualifier = named(Qualifiers.DEVICE_UUID), parameters = null, clazz = String::class),
        scope.get(qualifier = null, parameters = null, clazz = Logger::class)
    )
}
