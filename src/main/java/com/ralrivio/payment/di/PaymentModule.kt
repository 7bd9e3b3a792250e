/*
 * Gathers the use-case, repository and utils Koin modules into a single list.
 */
package com.ralrivio.payment.di

import org.koin.core.module.Module

val modules: List<Module> = listOf(useCaseModule, repositoryModule, utilsModule)
