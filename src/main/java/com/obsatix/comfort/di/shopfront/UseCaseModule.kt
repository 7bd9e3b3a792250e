/*
 * Registers GetLocationListUseCase as a Koin singleton, passing one unqualified dependency and the
 * dispatcher registered under the IoDispatcher qualifier.
 */
package com.obsatix.comfort.di.shopfront

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.shopfront.usecase.GetLocationListUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val getUseCaseModule = module {

    // LOCATION LIST
    single {
        GetLocationListUseCase(
            get(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

}
