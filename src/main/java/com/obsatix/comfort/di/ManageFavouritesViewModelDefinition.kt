/*
 * Builds a ManageFavouritesViewModel from the ComfortDb database and six other dependencies, each
 * resolved by type from the Koin scope passed in.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_ui.managefavourites.manage.ManageFavouritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AddressRepository
import unnamed.FavouritesRepository
import unnamed.PaymentRepository
import unnamed.SessionStore
import unnamed.ShopFrontLocationDelegate
import unnamed.UserRepository

object ManageFavouritesViewModelDefinition : Function2<Scope, ParametersHolder, ManageFavouritesViewModel> {
    /**
     * The database is passed directly alongside the repositories, so it needs its own definition
     * in the graph. Like every other lookup here, it uses no qualifier and no parameters, and a
     * missing type makes Koin throw when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManageFavouritesViewModel = ManageFavouritesViewModel(
        scope.get(qualifier = null, parameters = null, clazz = FavouritesRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ComfortDb::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = AddressRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = PaymentRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ShopFrontLocationDelegate::class)
    )
}
