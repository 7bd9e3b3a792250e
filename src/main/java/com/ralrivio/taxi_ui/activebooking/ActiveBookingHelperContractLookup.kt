/*
 * Resolves an OdrdHelperContract from the Koin scope found for the given callbacks on each call,
 * passing the stored qualifier and parameters producer through.
 */
package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.core.util.odrdhelper.OdrdHelperContract
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActiveBookingHelperContractLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> OdrdHelperContract {
    /**
     * No instance is kept here between calls.
     */
    override fun invoke(): OdrdHelperContract = callbacks.getKoinScope().get(
        OdrdHelperContract::class,
        qualifier,
        parameters,
    )
}
