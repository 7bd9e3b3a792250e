/*
 * Creates a BookARideDeeplinkViewModel from four dependencies looked up by type in the given Koin
 * scope, ignoring the caller's parameters.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.main.bookaride.BookARideDeeplinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AddressFromMapRepository
import com.ralrivio.taxi_data.repository.bookaride.BookARideRepository
import unnamed.SessionStore
import unnamed.UserRepository

object BookARideDeeplinkViewModelDefinition : Function2<Scope, ParametersHolder, BookARideDeeplinkViewModel> {
    /**
     * The four lookups run in constructor order each time this is called, so a type with no
     * definition makes this call throw instead of failing when the module loads.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookARideDeeplinkViewModel = BookARideDeeplinkViewModel(
        scope.get(qualifier = null, parameters = null, clazz = AddressFromMapRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = BookARideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class)
    )
}
