/*
 * Defines how Koin instantiates RecentlySearchedLocationUseCase.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace_data.usecases.location.RecentlySearchedLocationUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Because it is internal, this definition can only be referenced from within the same Kotlin
 * module.
 */
internal val recentlySearchedLocationUseCaseDefinition: Definition<RecentlySearchedLocationUseCase> = {
    RecentlySearchedLocationUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
