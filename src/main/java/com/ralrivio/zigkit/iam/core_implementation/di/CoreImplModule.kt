/*
 * Root Koin module that pulls in the database, utility and PubNub modules and scans this package
 * for annotated components.
 */
package com.ralrivio.zigkit.iam.core_implementation.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module(includes = [DatabaseModule::class, UtilModule::class, PubNubModule::class])
@ComponentScan("com.ralrivio.zigkit.iam.core_implementation")
class CoreImplModule
