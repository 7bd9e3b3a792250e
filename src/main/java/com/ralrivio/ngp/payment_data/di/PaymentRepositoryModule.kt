/*
 * Registers each payment repository implementation with Koin as a factory, exposed under its
 * interface type so that callers inject the interface. Koin fills each constructor argument
 * through get(), matching the parameter type against definitions in the other modules of the
 * combined payment list. Because these are factories, every injection builds a new repository,
 * while any singletons it receives, such as DAOs, stay shared.
 */
package com.ralrivio.ngp.payment_data.di

import com.ralrivio.ngp.payment_data.repository.CabchargeRepository
import com.ralrivio.ngp.payment_data.repository.CabchargeRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.CreditCardRepository
import com.ralrivio.ngp.payment_data.repository.CreditCardRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.GooglePayRepository
import com.ralrivio.ngp.payment_data.repository.GooglePayRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.NETSRepository
import com.ralrivio.ngp.payment_data.repository.NETSRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.PayLahRepository
import com.ralrivio.ngp.payment_data.repository.PayLahRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.PaymentRepository
import com.ralrivio.ngp.payment_data.repository.PaymentRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.ZigBizProfileRepository
import com.ralrivio.ngp.payment_data.repository.ZigBizProfileRepositoryImpl
import com.ralrivio.ngp.payment_data.repository.ZigBizRepository
import com.ralrivio.ngp.payment_data.repository.ZigBizRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * If a get() has no matching definition, Koin fails only when that repository is first requested,
 * not when this module is loaded.
 */
val repositoryModule = module {
    // Each of the four get() calls fills one constructor parameter, resolved by that parameter's
    // type.
    factory {
        PaymentRepositoryImpl(get(), get(), get(), get())
    }.bind(PaymentRepository::class)

    factory {
        CreditCardRepositoryImpl(get())
    }.bind(CreditCardRepository::class)

    factory {
        GooglePayRepositoryImpl(get())
    }.bind(GooglePayRepository::class)

    factory {
        CabchargeRepositoryImpl(get(), get(), get())
    }.bind(CabchargeRepository::class)

    factory {
        PayLahRepositoryImpl(get(), get())
    }.bind(PayLahRepository::class)

    factory {
        NETSRepositoryImpl(get(), get())
    }.bind(NETSRepository::class)

    factory<ZigBizProfileRepository> {
        ZigBizProfileRepositoryImpl(get(), get(), get(), get(), get())
    }.bind(ZigBizProfileRepository::class)

    factory<ZigBizRepository> {
        ZigBizRepositoryImpl(get(), get(), get())
    }.bind(ZigBizRepository::class)
}
