/*
 * Fetches a GeofenceHelper from Koin on demand, through the scope of the given ComponentCallbacks,
 * with an optional qualifier and a lazily built parameters holder.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.obsatix.comfort.welcomesg.GeofenceHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinGeofenceHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * The lookup repeats on every invoke; nothing is cached in this object.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<GeofenceHelper>(qualifier, function)
}
