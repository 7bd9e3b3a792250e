/*
 * Root Koin module that scans its own package and includes the core implementation, UI and entry
 * modules, so loading it wires all of them together.
 */
package com.ralrivio.zigkit.iam.main.di

import com.ralrivio.zigkit.iam.core_implementation.di.CoreImplModule
import com.ralrivio.zigkit.iam.ui.di.UiModule
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module(
    includes = [
        CoreImplModule::class,
        UiModule::class,
        EntryModule::class,
    ],
)
class MainModule
