/*
 * Koin module that registers the annotated components found in the entry package.
 */
package com.ralrivio.zigkit.iam.main.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.ralrivio.zigkit.iam.main.entry")
class EntryModule
