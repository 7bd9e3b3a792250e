/*
 * Registers one application-wide CoroutineScope under ApplicationScope, running on the Default
 * dispatcher resolved from coroutinesDispatchersModule, which must also be loaded.
 */
package com.ralrivio.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module

 val coroutinesScopesModule = module {
    single<CoroutineScope>(named(CoroutinesQualifiers.ApplicationScope)) {
        providesCoroutineScope(
            defaultDispatcher = get(named(CoroutinesQualifiers.DefaultDispatcher)),
        )
    }
}

/**
 * With SupervisorJob, a failing child coroutine does not cancel the scope or its siblings.
 */
fun providesCoroutineScope(defaultDispatcher: CoroutineDispatcher): CoroutineScope =
    CoroutineScope(SupervisorJob() + defaultDispatcher)
