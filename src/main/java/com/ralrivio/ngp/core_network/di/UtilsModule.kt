/*
 * Registers Koin singletons. Both flow implementations are bound to their interfaces, so consumers
 * inject the interface and share one instance. NgpUrlProvider wraps the CdgUrlProvider that Koin
 * resolves from the graph.
 */
package com.ralrivio.ngp.core_network.di

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_network.utils.PushNotiConfigStaleFlow
import com.ralrivio.ngp.core_network.utils.PushNotiConfigStaleFlowImpl
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlow
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlowImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val utilsModule = module {
    single {
        PushNotiConfigStaleFlowImpl()
    } bind PushNotiConfigStaleFlow::class
    single {
        RefreshTokenFlowImpl()
    } bind RefreshTokenFlow::class

    single {
        NgpUrlProvider(get<CdgUrlProvider>())
    }

}
