/*
 * Resolves HomeRepository from the Koin container reached through the given ComponentCallbacks,
 * passing on the optional qualifier and parameter producer. The lookup runs on each invoke, not at
 * construction.
 */
package com.ralrivio.marketplace.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.ralrivio.taxi_data.repository.home.HomeRepository

class HomeFragmentInjectHomeRepository(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return componentCallbacks.getKoin().get(HomeRepository::class, qualifier, parameters)
    }
}
