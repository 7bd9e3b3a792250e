/*
 * Builds a ContactUsViewModel for Koin from a ContactUsUseCase and an UpdateRegisteredCardUseCase,
 * both resolved from the Scope by type with no qualifier.
 */
package com.obsatix.comfort.di

import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ContactUsUseCase
import unnamed.ContactUsViewModel
import unnamed.UpdateRegisteredCardUseCase

internal object ContactUsViewModelFactory : Function2<Scope, ParametersHolder, ContactUsViewModel> {
    /**
     * The two lookups must stay in the constructor's parameter order, and a missing definition
     * makes get throw.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): ContactUsViewModel = ContactUsViewModel(
        _this.get<ContactUsUseCase>(clazz = Reflection.getOrCreateKotlinClass(ContactUsUseCase::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null)
    )
}
