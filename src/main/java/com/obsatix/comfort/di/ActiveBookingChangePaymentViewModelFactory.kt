/*
 * Builds an ActiveBookingChangePaymentViewModel for Koin by pulling each of its fifteen
 * constructor dependencies out of the resolving Scope. The object has the Function2<Scope,
 * ParametersHolder, T> shape of a Koin definition lambda, so a module can register it directly as
 * the creation function. Every dependency is looked up by class alone with a null qualifier, so
 * each one resolves to the default definition of that type. Kotlin evaluates arguments left to
 * right, so the lookups run in the listed order before the constructor is called.
 */
package com.obsatix.comfort.di

import android.content.Context
import com.ralrivio.taxi_ui.activebooking.activebookingchangepayment.ActiveBookingChangePaymentViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ActiveBookingUseCase
import unnamed.AppConfig
import unnamed.CabChargeTncUseCase
import unnamed.ComfortConnectUseCase
import unnamed.ConfigRepository2
import unnamed.DeleteCardOnFileUseCase
import unnamed.GetCustomerIdUseCase
import unnamed.GetPaymentOptionUseCase
import unnamed.GetRegisteredCardUseCase
import unnamed.PaymentMethodUseCase
import unnamed.PreferenceLocalStorage
import unnamed.PreferenceStorage
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import unnamed.UpdateRegisteredCardUseCase

/**
 * The object holds no fields and keeps no state between calls, so one instance can build any
 * number of view models.
 */
internal object ActiveBookingChangePaymentViewModelFactory : Function2<Scope, ParametersHolder, ActiveBookingChangePaymentViewModel> {
    /**
     * The arguments are positional, so the order of these get calls must follow the constructor's
     * parameter order. If any listed type has no definition in the scope, Koin's get throws and no
     * view model is created, after the lookups before it have already run. PreferenceLocalStorage
     * and PreferenceStorage are requested as distinct types, so each must be resolvable on its
     * own.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): ActiveBookingChangePaymentViewModel = ActiveBookingChangePaymentViewModel(
        _this.get<PaymentMethodUseCase>(clazz = Reflection.getOrCreateKotlinClass(PaymentMethodUseCase::class.java), qualifier = null, parameters = null),
        _this.get<CabChargeTncUseCase>(clazz = Reflection.getOrCreateKotlinClass(CabChargeTncUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ComfortConnectUseCase>(clazz = Reflection.getOrCreateKotlinClass(ComfortConnectUseCase::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceLocalStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceLocalStorage::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetPaymentOptionUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentOptionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ActiveBookingUseCase>(clazz = Reflection.getOrCreateKotlinClass(ActiveBookingUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetCustomerIdUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetCustomerIdUseCase::class.java), qualifier = null, parameters = null),
        _this.get<RegisterCabChargeUseCase>(clazz = Reflection.getOrCreateKotlinClass(RegisterCabChargeUseCase::class.java), qualifier = null, parameters = null),
        _this.get<DeleteCardOnFileUseCase>(clazz = Reflection.getOrCreateKotlinClass(DeleteCardOnFileUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ConfigRepository2>(clazz = Reflection.getOrCreateKotlinClass(ConfigRepository2::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceStorage::class.java), qualifier = null, parameters = null),
        _this.get<Context>(clazz = Reflection.getOrCreateKotlinClass(Context::class.java), qualifier = null, parameters = null),
        _this.get<AppConfig>(clazz = Reflection.getOrCreateKotlinClass(AppConfig::class.java), qualifier = null, parameters = null)
    )
}
