/*
 * Builds one database from the Android context and shares it and its two DAOs as singletons across
 * the container.
 */
package com.ralrivio.ngp.payment_data.di

import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module for injecting Payment dependencies
 */
val databaseModule = module {

    // androidContext() fails unless Koin was started with a context.
    single { PaymentDatabase.create(androidContext()) }
    single { get<PaymentDatabase>().paymentDao() }

    single { get<PaymentDatabase>().zigBizProfileDao() }
}
