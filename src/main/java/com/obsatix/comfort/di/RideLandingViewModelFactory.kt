/*
 * Creates a RideLandingViewModel for Koin from five dependencies pulled from the Scope.
 * RideLandingDelegate is looked up under named(CN3PlusCompatQualifier.Repository.Compat), so only
 * a definition registered with that exact qualifier satisfies it. The other four use the default,
 * unqualified definitions.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_data.di.CN3PlusCompatQualifier
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import unnamed.FavoritePlaceUseCase
import unnamed.FavoritePlacesRoomUseCase
import unnamed.RideLandingDelegate
import unnamed.RideLandingViewModel
import unnamed.UpdateRegisteredCardUseCase
import unnamed.ValidationUseCase

internal object RideLandingViewModelFactory : Function2<Scope, ParametersHolder, RideLandingViewModel> {
    /**
     * With a named qualifier, Koin does not fall back to an unqualified RideLandingDelegate. If
     * the Compat definition is missing, get throws before the later arguments are resolved.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): RideLandingViewModel = RideLandingViewModel(
        // resolved through the Compat repository qualifier
        _this.get<RideLandingDelegate>(clazz = Reflection.getOrCreateKotlinClass(RideLandingDelegate::class.java), qualifier = named(CN3PlusCompatQualifier.Repository.Compat), parameters = null),
        _this.get<ValidationUseCase>(clazz = Reflection.getOrCreateKotlinClass(ValidationUseCase::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<FavoritePlacesRoomUseCase>(clazz = Reflection.getOrCreateKotlinClass(FavoritePlacesRoomUseCase::class.java), qualifier = null, parameters = null),
        _this.get<FavoritePlaceUseCase>(clazz = Reflection.getOrCreateKotlinClass(FavoritePlaceUseCase::class.java), qualifier = null, parameters = null)
    )
}
