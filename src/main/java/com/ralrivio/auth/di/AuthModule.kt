/*
 * Gathers the repository, prefs and use-case Koin modules into one list that getModules returns.
 */
package com.ralrivio.auth.di

import org.koin.core.module.Module

private val modules: List<Module> = listOf(
    getRepositoryModule(),
    getPrefsModule(),
    getUseCaseModule()
)

fun getModules(): List<Module> = modules
