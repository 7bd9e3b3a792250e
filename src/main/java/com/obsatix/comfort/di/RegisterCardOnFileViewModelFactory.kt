/*
 * Creates a RegisterCardOnFileViewModel for Koin from three dependencies resolved by type from the
 * Scope. The first argument is RegisterCardOnFileRepository itself, so a definition for that exact
 * type must exist in the scope.
 */
package com.obsatix.comfort.di

import com.ralrivio.payment.ui.register.cardonfile.RegisterCardOnFileViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.RegisterCardOnFileRepository
import unnamed.UpdateRegisteredCardUseCase
import unnamed.ValidationUseCase

internal object RegisterCardOnFileViewModelFactory : Function2<Scope, ParametersHolder, RegisterCardOnFileViewModel> {
    /**
     * Order follows the constructor, and the first lookup that finds no definition throws.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): RegisterCardOnFileViewModel = RegisterCardOnFileViewModel(
        _this.get<RegisterCardOnFileRepository>(clazz = Reflection.getOrCreateKotlinClass(RegisterCardOnFileRepository::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ValidationUseCase>(clazz = Reflection.getOrCreateKotlinClass(ValidationUseCase::class.java), qualifier = null, parameters = null)
    )
}
