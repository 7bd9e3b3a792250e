/*
 * Obtains a RemoteConfigProvider from the component's Koin scope on each invocation, forwarding
 * the qualifier and parameters unchanged.
 */
package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import unnamed.RemoteConfigProvider

class RemoteConfigProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?
) : () -> RemoteConfigProvider {
    override fun invoke(): RemoteConfigProvider {
        // A missing definition makes Koin's get throw rather than return null.
        return callbacks.getKoinScope().get(RemoteConfigProvider::class, qualifier, parametersProvider)
    }
}
