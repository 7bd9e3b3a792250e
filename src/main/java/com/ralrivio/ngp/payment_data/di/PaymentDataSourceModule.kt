/*
 * Registers the entity mapper and the local data source, and makes the data source injectable by
 * its interface.
 */
package com.ralrivio.ngp.payment_data.di

import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSource
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSourceImpl
import com.ralrivio.ngp.payment_data.mapper.PaymentEntityMapper
import org.koin.dsl.bind
import org.koin.dsl.module

val dataSourceModule = module {

    single { PaymentEntityMapper() }

    // Factory: each request builds a new data source, and both get() calls are resolved by
    // parameter type.
    factory {
        PaymentLocalDataSourceImpl(get(), get())
    }.bind(PaymentLocalDataSource::class)

}
