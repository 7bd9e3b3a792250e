/*
 * Resolves the ShopfrontRepository through the Koin scope of the given component each time it is
 * called, forwarding the nullable qualifier and parameters; the file opts in to Koin's internal
 * API for this lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import com.ralrivio.core.shopfront.repository.ShopfrontRepository

class ShopfrontRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?
) : () -> ShopfrontRepository {
    override fun invoke(): ShopfrontRepository {
        return callbacks.getKoinScope().get(ShopfrontRepository::class, qualifier, parametersProvider)
    }
}
