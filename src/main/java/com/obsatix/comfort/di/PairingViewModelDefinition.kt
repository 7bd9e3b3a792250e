/*
 * Creates a PairingViewModel for Koin from five repository and store lookups plus a
 * CoroutineDispatcher, all resolved by class from the scope.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_ui.streethail.pairing.PairingViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import unnamed.SessionStore
import unnamed.HistoryRepository
import unnamed.LocationRepository
import unnamed.UserRepository

object PairingViewModelDefinition : Function2<Scope, ParametersHolder, PairingViewModel> {
    /**
     * The dispatcher is fetched without a qualifier, so the view model receives whatever unnamed
     * CoroutineDispatcher the graph exposes. The other arguments follow the constructor order, and
     * the caller's parameters are dropped.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PairingViewModel = PairingViewModel(
        scope.get(qualifier = null, parameters = null, clazz = PromoRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = HistoryRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = LocationRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = CoroutineDispatcher::class)
    )
}
