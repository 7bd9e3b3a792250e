/*
 * Creates a ComfortConnectViewModel for Koin from six dependencies looked up in the Scope by type.
 * SessionRepository is requested here without a qualifier, while PickupDropOffViewModelFactory
 * asks for it under the Compat named qualifier. The two view models can therefore receive
 * different SessionRepository definitions.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.comfortconnect.ComfortConnectViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ComfortConnectUseCase
import unnamed.GetCustomerIdUseCase
import unnamed.NetworkConnectionMonitor
import unnamed.SessionRepository
import unnamed.UpdateRegisteredCardUseCase
import unnamed.ValidationUseCase

internal object ComfortConnectViewModelFactory : Function2<Scope, ParametersHolder, ComfortConnectViewModel> {
    /**
     * Each get call fills the constructor parameter in the same position. A type with no default
     * definition in the scope makes get throw before the view model is built.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): ComfortConnectViewModel = ComfortConnectViewModel(
        _this.get<ComfortConnectUseCase>(clazz = Reflection.getOrCreateKotlinClass(ComfortConnectUseCase::class.java), qualifier = null, parameters = null),
        _this.get<GetCustomerIdUseCase>(clazz = Reflection.getOrCreateKotlinClass(GetCustomerIdUseCase::class.java), qualifier = null, parameters = null),
        _this.get<NetworkConnectionMonitor>(clazz = Reflection.getOrCreateKotlinClass(NetworkConnectionMonitor::class.java), qualifier = null, parameters = null),
        _this.get<UpdateRegisteredCardUseCase>(clazz = Reflection.getOrCreateKotlinClass(UpdateRegisteredCardUseCase::class.java), qualifier = null, parameters = null),
        _this.get<ValidationUseCase>(clazz = Reflection.getOrCreateKotlinClass(ValidationUseCase::class.java), qualifier = null, parameters = null),
        _this.get<SessionRepository>(clazz = Reflection.getOrCreateKotlinClass(SessionRepository::class.java), qualifier = null, parameters = null)
    )
}
