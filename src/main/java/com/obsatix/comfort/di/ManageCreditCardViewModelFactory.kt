/*
 * Creates a ManageCreditCardViewModel for Koin by resolving six dependencies from the Scope, each
 * by type alone. Unlike the cab-charge factories, it takes CardOnFileUseCase and no
 * PreferenceStorage, with PreferenceLocalStorage placed last.
 */
package com.obsatix.comfort.di

import com.ralrivio.payment.ui.manage.creditcard.ManageCreditCardViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CardOnFileUseCase
import unnamed.ConfigRepository2
import unnamed.GetCustomerIdUseCase
import unnamed.GetPaymentOptionUseCase
import unnamed.PreferenceLocalStorage
import unnamed.UpdateRegisteredCardUseCase

internal object ManageCreditCardViewModelFactory : Function2<Scope, ParametersHolder, ManageCreditCardViewModel> {
    /**
     * Here ConfigRepository2 comes before UpdateRegisteredCardUseCase, the reverse of the
     * cab-charge factories, so these positions follow this constructor's own parameter order. A
     * type without a definition makes get throw before construction.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): ManageCreditCardViewModel = ManageCreditCardViewModel(
        _this.get<CardOnFileUseCase>(clazz = Reflection.getOrCreateKotlinClass(CardOnFileUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetPaymentOptionUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetPaymentOptionUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetCustomerIdUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetCustomerIdUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ConfigRepository2>(clazz = Reflection.getOrCreateKotlinClass(ConfigRepository2::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<PreferenceLocalStorage>(clazz = Reflection.getOrCreateKotlinClass(PreferenceLocalStorage::class.java), qualifier = null, parameters = null)
    )
}
