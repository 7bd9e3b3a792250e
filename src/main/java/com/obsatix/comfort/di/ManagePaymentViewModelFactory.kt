/*
 * Creates a ManagePaymentViewModel for Koin by resolving ten dependencies from the Scope, each by
 * type with a null qualifier. It needs both CabChargeTncUseCase and RegisterCabChargeUseCase, plus
 * GetPaymentInfoTncUseCase, GetConfigurationsUseCase and AppConfig. It therefore depends on more
 * registered definitions than the setup or terms factories do. Kotlin evaluates the arguments left
 * to right, so the lookups happen in the listed order and stop at the first that fails.
 */
package com.obsatix.comfort.di

import com.ralrivio.payment.ui.manage.ManagePaymentViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.CabChargeTncUseCase
import unnamed.ConfigRepository2
import unnamed.GetConfigurationsUseCase
import unnamed.GetCustomerIdUseCase
import unnamed.GetPaymentInfoTncUseCase
import unnamed.GetPaymentOptionUseCase
import unnamed.PreferenceStorage
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import unnamed.UpdateRegisteredCardUseCase

internal object ManagePaymentViewModelFactory : Function2<Scope, ParametersHolder, ManagePaymentViewModel> {
    /**
     * Argument positions must match the constructor. ConfigRepository2 and
     * GetConfigurationsUseCase are separate types, so each needs its own definition in the scope
     * or get throws.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): ManagePaymentViewModel = ManagePaymentViewModel(
        _this.get<CabChargeTncUseCase>(clazz = Reflection.getOrCreateKotlinClass(CabChargeTncUseCase::class.java), qualifier = null, parameters = null),
        _this.get<RegisterCabChargeUseCase>(clazz = Reflection.getOrCreateKotlinClass(RegisterCabChargeUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetPaymentOptionUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentOptionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetCustomerIdUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetCustomerIdUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetPaymentInfoTncUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentInfoTncUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ConfigRepository2>(clazz = Reflection.getOrCreateKotlinClass(ConfigRepository2::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceStorage::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetConfigurationsUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetConfigurationsUseCase::class.java), qualifier = null, parameters = null),
        _this.get<AppConfig>(clazz = Reflection.getOrCreateKotlinClass(AppConfig::class.java), qualifier = null, parameters = null)
    )
}
