/*
 * Resolves a NavMap from the Koin container reached through the given component callbacks, using
 * the optional qualifier and parameters, and does the lookup anew on each call.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.content.ComponentCallbacks
import com.ralrivio.marketplace.navigation.NavMap
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class NavMapProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<NavMap> {
    override fun invoke(): NavMap = callbacks.getKoin().get(qualifier, parameters)
}
