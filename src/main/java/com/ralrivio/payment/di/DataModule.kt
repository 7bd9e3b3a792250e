/*
 * Wires the payment feature's helpers, repositories and use cases into Koin, so that each
 * interface can be injected without callers building its implementation. Each unqualified get() is
 * resolved from the type of the constructor parameter it fills. Definitions marked with named(...)
 * only take an instance registered under that exact qualifier, and those instances come from
 * modules loaded alongside these. Definitions declared with single are built once and then shared.
 * Definitions declared with factory are rebuilt on every injection, so instances of the same type
 * share no state.
 */
package com.ralrivio.payment.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.utils.NgpOkhttpClientQualifier
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.ngp.payment_data.common.CommonFunction
import com.ralrivio.payment.data.mapper.PaymentResponseMapper
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepositoryImpl
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepositoryImpl
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileDataContract.Local
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileDataContract.Remote
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileDataContract.Repository
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileLocalData
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileRemoteData
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileRepositoryImpl
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.ralrivio.payment.data.repository.payment.PaymentRepositoryImpl
import com.ralrivio.payment.domain.usecase.AddOrUpdatePaymentUseCase
import com.ralrivio.payment.domain.usecase.ngp.SaveCreditCardUseCase
import com.ralrivio.payment.domain.usecase.ngp.SaveCreditCardUseCaseImpl
import com.ralrivio.payment.domain.usecase.AddOrUpdatePaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCase
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCaseImpl
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.MigratePaymentDatabaseUseCase
import com.ralrivio.payment.domain.usecase.MigratePaymentDatabaseUseCaseImpl
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.ReloadAddedPaymentsUseCase
import com.ralrivio.payment.domain.usecase.ReloadAddedPaymentsUseCaseImpl
import com.ralrivio.payment.domain.usecase.RemoveDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.RemoveDefaultPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.RemovePaymentUseCase
import com.ralrivio.payment.domain.usecase.RemovePaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.ResolvePaymentForBookingTypeUseCase
import com.ralrivio.payment.domain.usecase.ResolvePaymentForBookingTypeUseCaseImpl
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.SyncPaymentsToServerUseCase
import com.ralrivio.payment.domain.usecase.SyncPaymentsToServerUseCaseImpl
import com.ralrivio.payment.domain.usecase.UpdateDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.UpdateDefaultPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.UpdateLocalPaymentUseCase
import com.ralrivio.payment.domain.usecase.UpdateLocalPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.ngp.PayWithNETSUseCase
import com.ralrivio.payment.domain.usecase.ngp.PayWithNETSUseCaseImpl
import com.ralrivio.payment.domain.usecase.ngp.PayWithPaylahUseCase
import com.ralrivio.payment.domain.usecase.ngp.PayWithPaylahUseCaseImpl
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCaseImpl
import com.ralrivio.payment.util.GooglePayHelper
import com.ralrivio.payment.util.GooglePayHelperImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Small helpers used by the data and use-case layers. Koin only builds an entry when something
 * first requests it, so a missing dependency fails at that moment and not when the module is
 * loaded.
 */
val utilsModule: Module = module {
    // A factory gives every consumer its own CommonFunction instance.
    factory { CommonFunction(get()) }
    factory { PaymentResponseMapper(get()) }
    // Built once per Koin context with the application context, not an activity, so it can outlive
    // screens. The bind lets callers request GooglePayHelper as well as the GooglePayHelperImpl
    // type.
    single { GooglePayHelperImpl(androidApplication(), get()) } bind GooglePayHelper::class
}

/**
 * Every repository here is a single, so each consumer shares one instance and whatever state that
 * instance keeps.
 */
val repositoryModule: Module = module {
    single<CabchargeRepository> {
        // Only the last argument is qualified, so it must be the dispatcher registered under
        // IoDispatcher and not any unqualified dispatcher. The other five arguments are matched by
        // type alone.
        CabchargeRepositoryImpl(get(), get(), get(), get(), get(), get(named(CoroutinesQualifiers.IoDispatcher)))
    } bind CabchargeRepository::class
    single<CardOnFileRepository> {
        CardOnFileRepositoryImpl(get(), get(named(CoroutinesQualifiers.IoDispatcher)))
    } bind CardOnFileRepository::class
    // Repository, Remote and Local are the nested contract types imported from
    // RegisterCardOnFileDataContract. They resolve as those interfaces, not as any other type with
    // the same short name.
    single<Repository> { RegisterCardOnFileRepositoryImpl(get(), get(), get(named(CoroutinesQualifiers.IoDispatcher))) } bind Repository::class
    // Two constructor parameters are qualified: one takes the value registered under DEVICE_UUID,
    // the other takes the IoDispatcher.
    single<Remote> { RegisterCardOnFileRemoteData(get(), get(named(Qualifiers.DEVICE_UUID)), get(), get(named(CoroutinesQualifiers.IoDispatcher))) } bind Remote::class
    single<Local> { RegisterCardOnFileLocalData(get(), get()) } bind Local::class
}

/**
 * Every use case here is a factory, so each injection site gets a fresh instance built from the
 * current graph.
 */
val useCaseModule: Module = module {
    // The second argument takes the OkHttp client registered under NotAllowRedirect rather than an
    // unqualified client.
    factory { RegisterCabChargeUseCaseImpl(get(), get(named(NgpOkhttpClientQualifier.NotAllowRedirect)), get()) } bind RegisterCabChargeUseCase::class
    factory { PayWithNETSUseCaseImpl(get(), get(), get(), get(), get()) } bind PayWithNETSUseCase::class
    // The first parameter is filled from the DEVICE_UUID qualifier, and the remaining three are
    // matched by type.
    factory { PayWithPaylahUseCaseImpl(get(named(Qualifiers.DEVICE_UUID)), get(), get(), get()) } bind PayWithPaylahUseCase::class
    factory { PreAuthPaymentUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get()) } bind PreAuthPaymentUseCase::class
    factory { SaveCreditCardUseCaseImpl(get()) } bind SaveCreditCardUseCase::class
    factory { MigratePaymentDatabaseUseCaseImpl(get(), get(), get(), get(), get()) } bind MigratePaymentDatabaseUseCase::class
    // PaymentRepositoryImpl is registered here as a factory, unlike the single repositories in
    // repositoryModule. Each consumer that injects PaymentRepository gets a separate instance, and
    // state held by one instance is not seen by the others.
    factory { PaymentRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(named(CoroutinesQualifiers.IoDispatcher))) } bind PaymentRepository::class
    factory { GetDefaultPaymentUseCaseImpl(get(), get(), get()) } bind GetDefaultPaymentUseCase::class
    factory { ResolvePaymentForBookingTypeUseCaseImpl(get(), get()) } bind ResolvePaymentForBookingTypeUseCase::class
    factory { GetAvailablePaymentMethodsUseCaseImpl(get(), get(), get()) } bind GetAvailablePaymentMethodsUseCase::class
    factory { ReloadAddedPaymentsUseCaseImpl(get(), get()) } bind ReloadAddedPaymentsUseCase::class
    factory { SearchPaymentUseCaseImpl(get()) } bind SearchPaymentUseCase::class
    factory { UpdateDefaultPaymentUseCaseImpl(get(), get()) } bind UpdateDefaultPaymentUseCase::class
    factory { RemoveDefaultPaymentUseCaseImpl(get(), get()) } bind RemoveDefaultPaymentUseCase::class
    factory { AddOrUpdatePaymentUseCaseImpl(get(), get()) } bind AddOrUpdatePaymentUseCase::class
    factory { RemovePaymentUseCaseImpl(get(), get()) } bind RemovePaymentUseCase::class
    factory { UpdateLocalPaymentUseCaseImpl(get()) } bind UpdateLocalPaymentUseCase::class
    // The three dependencies are matched by type, so adding a constructor parameter of a new type
    // also needs a matching definition in some loaded module.
    factory { SyncPaymentsToServerUseCaseImpl(get(), get(), get()) } bind SyncPaymentsToServerUseCase::class
}
