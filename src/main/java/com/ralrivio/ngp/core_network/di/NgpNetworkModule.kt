/*
 * Collects the four NGP network Koin modules into one list for loading.
 */
package com.ralrivio.ngp.core_network.di

import org.koin.core.module.Module

val ngpNetworkModule: List<Module> = ngpInterceptorModule + ngpClientModule + utilsModule + ngpRetrofitModule
