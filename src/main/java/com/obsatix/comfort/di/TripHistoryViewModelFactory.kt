/*
 * Creates a TripHistoryViewModel for Koin by resolving seven dependencies from the Scope, each by
 * type with a null qualifier. Alongside TripHistoryUseCase and TripHistoryFilterUseCase, it pulls
 * PaymentMethodUseCase and PreferenceLocalStorage. These are the same types the active-booking
 * payment factory resolves, so both view models use the same default definitions of them.
 */
package com.obsatix.comfort.di

import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.PaymentMethodUseCase
import unnamed.PreferenceLocalStorage
import unnamed.TripHistoryFilterUseCase
import unnamed.TripHistoryUseCase
import unnamed.TripHistoryViewModel
import unnamed.UpdateRegisteredCardUseCase
import unnamed.ValidationUseCase

internal object TripHistoryViewModelFactory : Function2<Scope, ParametersHolder, TripHistoryViewModel> {
    /**
     * Arguments fill the constructor by position and are resolved left to right. The first type
     * without a definition makes get throw, and no view model is created.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): TripHistoryViewModel = TripHistoryViewModel(
        _this.get<TripHistoryUseCase>(clazz = Reflection.getOrCreateKotlinClass(TripHistoryUseCase::class.java), qualifier = null, parameters = null),
        _this.get<TripHistoryFilterUseCase>(clazz = Reflection.getOrCreateKotlinClass(TripHistoryFilterUseCase::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceLocalStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceLocalStorage::class.java), qualifier = null, parameters = null),
        _this.get<PaymentMethodUseCase>(clazz = Reflection.getOrCreateKotlinClass(PaymentMethodUseCase::class.java), qualifier = null, parameters = null),
        _this.get<AppConfig>(clazz = Reflection.getOrCreateKotlinClass(AppConfig::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ValidationUseCase>(clazz = Reflection.getOrCreateKotlinClass(ValidationUseCase::class.java), qualifier = null, parameters = null)
    )
}
