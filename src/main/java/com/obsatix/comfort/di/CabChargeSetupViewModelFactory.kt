/*
 * Creates a CabChargeSetupViewModel for Koin by resolving its seven constructor dependencies from
 * the Scope passed in. Each lookup uses the type alone with a null qualifier, so the default
 * definition of every type is used. CabChargeTermsViewModelFactory requests the same six types in
 * the same order after its first argument, so the two view models draw on the same definitions for
 * them.
 */
package com.obsatix.comfort.di

import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CabChargeSetupViewModel
import unnamed.ConfigRepository2
import unnamed.GetCustomerIdUseCase
import unnamed.GetPaymentOptionUseCase
import unnamed.PreferenceLocalStorage
import unnamed.PreferenceStorage
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import unnamed.UpdateRegisteredCardUseCase

internal object CabChargeSetupViewModelFactory : Function2<Scope, ParametersHolder, CabChargeSetupViewModel> {
    /**
     * The get calls are positional arguments, so their order has to track the constructor's. A
     * type missing from the scope makes get throw before the view model exists.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): CabChargeSetupViewModel = CabChargeSetupViewModel(
        _this.get<RegisterCabChargeUseCase>(clazz = Reflection.getOrCreateKotlinClass(RegisterCabChargeUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetPaymentOptionUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentOptionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetCustomerIdUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetCustomerIdUseCase::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceLocalStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceLocalStorage::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ConfigRepository2>(clazz = Reflection.getOrCreateKotlinClass(ConfigRepository2::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceStorage::class.java), qualifier = null, parameters = null)
    )
}
