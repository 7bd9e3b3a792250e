/*
 * Resolves ComfortNavigator.VerifyInfo from the Koin scope of the given ComponentCallbacks on each
 * invocation, passing the optional qualifier and lazily built parameters straight through; the
 * file-wide opt-in permits use of Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.content.ComponentCallbacks

import com.ralrivio.navigation.router.navigator.ComfortNavigator

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VerifyInfoNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ComfortNavigator.VerifyInfo> {
    override fun invoke(): ComfortNavigator.VerifyInfo = callbacks.getKoinScope().get<ComfortNavigator.VerifyInfo>(ComfortNavigator.VerifyInfo::class, qualifier, parameters)
}
