/*
 * Resolves the ComfortNavigator.ManagePayment navigator from the Koin scope of the given component
 * each time invoke runs, forwarding the optional qualifier and parameter definition to the lookup.
 */
package com.ralrivio.payment.ui.manage

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ManagePaymentNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<ComfortNavigator.ManagePayment> {
    override fun invoke(): ComfortNavigator.ManagePayment {
        return callbacks.getKoinScope().get(ComfortNavigator.ManagePayment::class, qualifier, function)
    }
}
