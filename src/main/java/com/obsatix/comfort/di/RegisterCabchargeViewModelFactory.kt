/*
 * Creates a RegisterCabchargeViewModel for Koin from four dependencies resolved from the Scope by
 * type with no qualifier. It takes AccountProfileUseCase, which none of the other factories here
 * request, alongside GetPaymentOptionUseCase, UpdateRegisteredCardUseCase and PreferenceStorage.
 */
package com.obsatix.comfort.di

import com.ralrivio.payment.ui.register.cabcharge.RegisterCabchargeViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AccountProfileUseCase
import unnamed.GetPaymentOptionUseCase
import unnamed.PreferenceStorage
import unnamed.UpdateRegisteredCardUseCase

internal object RegisterCabchargeViewModelFactory : Function2<Scope, ParametersHolder, RegisterCabchargeViewModel> {
    /**
     * The lookups fill constructor parameters by position. A type with no definition makes get
     * throw, and no view model is returned.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): RegisterCabchargeViewModel = RegisterCabchargeViewModel(
        _this.get<GetPaymentOptionUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentOptionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceStorage::class.java), qualifier = null, parameters = null),
        _this.get<AccountProfileUseCase>(clazz = Reflection.getOrCreateKotlinClass(AccountProfileUseCase::class.java), qualifier = null, parameters = null)
    )
}
