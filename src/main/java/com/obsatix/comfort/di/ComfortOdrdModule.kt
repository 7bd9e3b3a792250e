/*
 * Koin module registering one shared OdrdAuthTokenFactoryImpl, built from two resolved
 * dependencies, as OdrdAuthTokenFactory.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.tracking.OdrdAuthTokenFactoryImpl
import com.ralrivio.core.odrd.OdrdAuthTokenFactory
import org.koin.dsl.bind
import org.koin.dsl.module

val comfortOdrdModule = module {
    single<OdrdAuthTokenFactory> { OdrdAuthTokenFactoryImpl(get(), get()) } bind OdrdAuthTokenFactory::class
}
