/*
 * Resolves a ScreenAnalytics instance from Koin whenever invoked, using the scope attached to the
 * supplied component together with the optional qualifier and parameters, so nothing is looked up
 * before the first call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.booking

import android.content.ComponentCallbacks
import com.ralrivio.analytics.screen.ScreenAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BookingFragmentInjectScreenAnalytics(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ScreenAnalytics> {
    override fun invoke(): ScreenAnalytics {
        val scope = callbacks.getKoinScope()
        return scope.get<ScreenAnalytics>(ScreenAnalytics::class, qualifier, parameters)
    }
}
