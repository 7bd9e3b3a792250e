/*
 * Pairs the CMS module with a module that builds one DealsRepositoryImpl from the deals service
 * and the IO dispatcher.
 */
package com.ralrivio.deals_data.di

import com.ralrivio.cms.configuration.di.koin.cmsModule
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.deals_data.repository.DealsRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.ralrivio.deals_data.repository.DealsRepository

private val modules = listOf(
  cmsModule, module {
    single {
      DealsRepositoryImpl(
        dealsService = get(),
        coroutineDispatcher = get(CoroutinesQualifiers.IoDispatcher.let(::named))
      )
    } bind DealsRepository::class
  }
)

fun getRepositoryModules(): List<Module> = modules
