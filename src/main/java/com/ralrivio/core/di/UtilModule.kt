/*
 * Registers a Koin module of app-wide singletons. Each single block builds its object once, on
 * first request, and get pulls constructor dependencies from other modules, so those modules must
 * be loaded with this one.
 */
package com.ralrivio.core.di

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.feature.forcelogout.ForceLogoutHelper
import com.ralrivio.core.feature.forcelogout.ForceLogoutHelperImpl
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.state.AdyenRedirectFlow
import com.ralrivio.core.state.AdyenRedirectFlowImpl
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.ui.DialogUtils
import org.koin.dsl.bind
import org.koin.dsl.module

val utilModule = module {
    single { DialogUtils() }

    // bind lets callers inject AdyenRedirectFlow and receive this same single instance.
    single { AdyenRedirectFlowImpl() } bind AdyenRedirectFlow::class

    single { ErrorHelper(get<ConfigDataContract.Repository>()) }
    single { ForceLogoutHelperImpl(get<Prefs>(), get<CoroutineDispatcherProvider>()) } bind ForceLogoutHelper::class
}
