/*
 * Registers the token-refresh parts the clients depend on: a TokenManagement implementation and
 * the Authenticator looked up under NGP_AUTHENTICATOR. Both are factories, so every resolution
 * gets a fresh instance, including each get call in the client definitions.
 */
package com.ralrivio.ngp.core_network.di

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.ngp.core_network.interceptor.NgpAccessTokenAuthenticator
import com.ralrivio.ngp.core_network.interceptor.TokenManagement
import com.ralrivio.ngp.core_network.interceptor.TokenManagementImpl
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlow
import com.ralrivio.ngp.core_util.NgpConstants
import okhttp3.Authenticator
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val ngpInterceptorModule: Module = module {
    // Bound to TokenManagement so that the authenticator below can resolve it by its interface.
    factory {
        TokenManagementImpl(
            get(),
            get(),
            get(),
            get(),
            logger = get<LogTypeLogger>()
        )
    } bind(TokenManagement::class)

    // The auth service base URL is computed once, when each authenticator instance is created, and
    // is not looked up again per request.
    factory(named(Qualifiers.NGP_AUTHENTICATOR)) {
        NgpAccessTokenAuthenticator(
            get<AuthPrefs>(),
            get<TokenManagement>(),
            get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.AUTH),
            get<RefreshTokenFlow>()
        )
    } bind Authenticator::class
}
