/*
 * Resolves an OdrdAuthTokenFactory from the Koin scope found for the given callbacks whenever
 * invoked, passing the stored qualifier and parameters producer straight through.
 */
package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.core.odrd.OdrdAuthTokenFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActiveBookingAuthTokenFactoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> OdrdAuthTokenFactory {
    /**
     * The lookup is deferred until this call.
     */
    override fun invoke(): OdrdAuthTokenFactory = callbacks.getKoinScope().get(
        OdrdAuthTokenFactory::class,
        qualifier,
        parameters,
    )
}
