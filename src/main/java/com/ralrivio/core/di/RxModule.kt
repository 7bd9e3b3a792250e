/*
 * Koin module that binds the Scheduler interface to one shared AppScheduler.
 */
package com.ralrivio.core.di

import com.ralrivio.core.util.rx.AppScheduler
import com.ralrivio.core.util.rx.Scheduler
import org.koin.dsl.module

val rxModule = module {
    single<Scheduler> { AppScheduler() }
}
