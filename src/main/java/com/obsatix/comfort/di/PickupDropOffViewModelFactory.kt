/*
 * Creates a PickupDropOffViewModel for Koin by resolving ten dependencies from the Scope. Nine are
 * looked up by type alone, but SessionRepository is looked up with
 * named(CN3PlusCompatQualifier.Repository.Compat). It therefore binds only to a definition
 * registered under that same qualifier, not to the default SessionRepository used by
 * ComfortConnectViewModelFactory. FavoritePlacesRoomUseCase, GetFavoritePlacesUseCase and
 * GetSortedSavedPlacesUseCase are three distinct types, each needing its own definition. Lookups
 * run left to right in constructor order, and the first missing one throws.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_data.di.CN3PlusCompatQualifier
import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import com.ralrivio.taxi_ui.pickupdropoff.PickupDropOffViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.AppPermissionUseCase
import unnamed.FavoritePlacesRoomUseCase
import unnamed.GetFavoritePlacesUseCase
import unnamed.NetworkConnectionMonitor
import unnamed.SessionRepository
import unnamed.ShopFrontLocationDelegate
import unnamed.UpdateRegisteredCardUseCase
import unnamed.ValidationUseCase

internal object PickupDropOffViewModelFactory : Function2<Scope, ParametersHolder, PickupDropOffViewModel> {
    /**
     * AppConfig must stay first and the qualified SessionRepository second to match the
     * constructor's positions. A named lookup in Koin does not fall back to an unqualified
     * definition, so a missing Compat SessionRepository makes get throw even when a default one
     * exists.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): PickupDropOffViewModel = PickupDropOffViewModel(
        _this.get<AppConfig>(clazz = Reflection.getOrCreateKotlinClass(AppConfig::class.java), qualifier = null, parameters = null),
        // resolved through the Compat repository qualifier
        _this.get<SessionRepository>(clazz = Reflection.getOrCreateKotlinClass(SessionRepository::class.java), qualifier = named(CN3PlusCompatQualifier.Repository.Compat), parameters = null),
        _this.get<AppPermissionUseCase>(clazz = Reflection.getOrCreateKotlinClass(AppPermissionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<NetworkConnectionMonitor>(clazz = Reflection.getOrCreateKotlinClass(NetworkConnectionMonitor::class.java), qualifier = null, parameters = null),
        _this.get<ValidationUseCase>(clazz = Reflection.getOrCreateKotlinClass(ValidationUseCase::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ShopFrontLocationDelegate>(clazz = Reflection.getOrCreateKotlinClass(ShopFrontLocationDelegate::class.java), qualifier = null, parameters = null),
        _this.get<FavoritePlacesRoomUseCase>(clazz = Reflection.getOrCreateKotlinClass(FavoritePlacesRoomUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetFavoritePlacesUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetFavoritePlacesUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetSortedSavedPlacesUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetSortedSavedPlacesUseCase::class.java), qualifier = null, parameters = null)
    )
}
