/*
 * Creates a CabChargeTermsViewModel for Koin by resolving seven dependencies from the Scope, each
 * by type with no qualifier. Its list differs from CabChargeSetupViewModelFactory only in the
 * first argument, which is CabChargeTncUseCase in place of RegisterCabChargeUseCase. As a result,
 * the two resolve the same default definitions for the other six.
 */
package com.obsatix.comfort.di

import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CabChargeTermsViewModel
import unnamed.CabChargeTncUseCase
import unnamed.ConfigRepository2
import unnamed.GetCustomerIdUseCase
import unnamed.GetPaymentOptionUseCase
import unnamed.PreferenceLocalStorage
import unnamed.PreferenceStorage
import unnamed.UpdateRegisteredCardUseCase

internal object CabChargeTermsViewModelFactory : Function2<Scope, ParametersHolder, CabChargeTermsViewModel> {
    /**
     * Arguments are evaluated left to right in constructor order. If CabChargeTncUseCase or any
     * later type has no definition, get throws and construction stops at that lookup.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): CabChargeTermsViewModel = CabChargeTermsViewModel(
        _this.get<CabChargeTncUseCase>(clazz = Reflection.getOrCreateKotlinClass(CabChargeTncUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetPaymentOptionUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentOptionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetCustomerIdUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetCustomerIdUseCase::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceLocalStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceLocalStorage::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ConfigRepository2>(clazz = Reflection.getOrCreateKotlinClass(ConfigRepository2::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceStorage::class.java), qualifier = null, parameters = null)
    )
}
