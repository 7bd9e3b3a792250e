/*
 * Wires the payment feature into Koin. A payment Retrofit instance is built from an injected Gson,
 * the OkHttpClient qualified "CmsClient" and the payment base URL of the current environment.
 * Retrofit service interfaces are created from that instance, repositories and data sources are
 * registered as singletons over those services, and use cases are registered as factories on top
 * of them. Definitions refer to each other only through get(), which resolves when an instance is
 * first requested, so all four modules must be loaded into the same Koin context as the
 * definitions they depend on.
 */
@file:JvmName("DataModuleKt")

package com.ralrivio.payment.di

import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.payment.data.remote.service.CabChargeService
import com.ralrivio.payment.data.remote.service.CreditCardService
import com.ralrivio.payment.data.remote.service.NetOnFileService
import com.ralrivio.payment.data.remote.service.PayLahService
import com.ralrivio.payment.data.remote.service.PaymentMethodService
import com.ralrivio.payment.data.repository.booking.BookingRepository
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileRemoteData
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileRepositoryImpl
import com.ralrivio.payment.data.repository.payment.PaymentRemoteData
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import unnamed.BookingRepositoryContract
import unnamed.CabChargeDataRepository
import unnamed.CabChargeDataRepositoryImpl
import unnamed.CabChargeLocalDataSource
import unnamed.CabChargeLocalDataSourceImpl
import unnamed.CabChargeRemoteDataSource
import unnamed.CabChargeRemoteDataSourceImpl
import unnamed.CabChargeRepository
import unnamed.CabChargeRepositoryImpl
import unnamed.CabChargeUseCase
import unnamed.CardPaymentRepository
import unnamed.CardPaymentRepositoryImpl
import unnamed.CardPaymentUseCase
import unnamed.LocalBookingDataSource
import unnamed.LocalBookingDataSourceImpl
import unnamed.NetOnFileRepository
import unnamed.NetOnFileRepositoryImpl
import unnamed.NetOnFileUseCase
import com.ralrivio.ngp.payment_data.repository.PayLahRepository
import com.ralrivio.ngp.payment_data.repository.PayLahRepositoryImpl
import unnamed.PayLahUseCase
import unnamed.PaymentMethodRepository
import unnamed.PaymentMethodRepositoryImpl
import unnamed.PaymentRemoteSource
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import unnamed.PaymentRepositoryImpl
import unnamed.RegisterCardOnFileLocalDataSource
import unnamed.RegisterCardOnFileLocalDataSourceImpl
import unnamed.RegisterCardOnFileRemoteDataSource
import unnamed.RegisterCardOnFileRepository
import unnamed.RemoteBookingDataSource
import unnamed.RemoteBookingDataSourceImpl

val networkModule = module {

    // The qualifier lets this Retrofit sit beside the "CmsRetrofit" instance, so consumers must
    // request it by the same name or they will not get it.
    single(qualifier = named("PaymentRetrofit")) {
        // Arguments are positional: the first get() resolves Gson by type, the second the
        // OkHttpClient qualified "CmsClient", and the third BaseUrlHelper by type.
        createRetrofit(get(), get(named("CmsClient")), get())
    }
}
/**
 * Because the caller is a single, this runs once per Koin context, so the base URL is fixed at
 * first resolution and a later environment change does not reach this Retrofit.
 */
fun createRetrofit(
    gson: Gson,
    okHttpClient: OkHttpClient,
    baseUrlHelper: BaseUrlHelper
): Retrofit {
    // Retrofit's baseUrl(String) throws IllegalArgumentException unless the URL's path ends with
    // "/", so getPaymentBaseUrl() must return such a URL or creation fails here.
    return Retrofit.Builder()
        .baseUrl(baseUrlHelper.getCurrentEnvironment().getPaymentBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpClient)
        .build()
}

/**
 * Each service is a single, so every repository that asks for the same interface shares one
 * Retrofit-generated proxy.
 */
val serviceModule = module {
    single {
        get<Retrofit>(named("PaymentRetrofit")).create(CabChargeService::class.java)
    }
    single {
        get<Retrofit>(named("PaymentRetrofit")).create(CreditCardService::class.java)
    }
    single {
        get<Retrofit>(named("PaymentRetrofit")).create(NetOnFileService::class.java)
    }
    single {
        get<Retrofit>(named("PaymentRetrofit")).create(PayLahService::class.java)
    }
    single {
        // This service alone comes from the "CmsRetrofit" instance, so its calls use that
        // instance's base URL and client rather than the payment ones.
        get<Retrofit>(named("CmsRetrofit")).create(PaymentMethodService::class.java)
    }
}

/**
 * Constructor arguments are resolved by parameter type. A new parameter therefore needs a matching
 * definition in a loaded module, or resolution fails when that repository is first requested.
 */
val repositoryModule = module {
    single<PayLahRepository> { PayLahRepositoryImpl(get()) } bind PayLahRepository::class
    single<NetOnFileRepository> { NetOnFileRepositoryImpl(get()) } bind NetOnFileRepository::class
    single<PaymentMethodRepository> { PaymentMethodRepositoryImpl(get(), get(), get()) } bind PaymentMethodRepository::class
    single<CabChargeRepository> { CabChargeRepositoryImpl(get(), get(), get(), get()) } bind CabChargeRepository::class
    single<CabChargeDataRepository> { CabChargeDataRepositoryImpl(get(), get()) } bind CabChargeDataRepository::class
    single<CabChargeRemoteDataSource> { CabChargeRemoteDataSourceImpl(get()) } bind CabChargeRemoteDataSource::class
    single<CabChargeLocalDataSource> { CabChargeLocalDataSourceImpl(get(), get()) } bind CabChargeLocalDataSource::class
    single<CardPaymentRepository> { CardPaymentRepositoryImpl(get(), get(), get(), get()) } bind CardPaymentRepository::class
    single<RegisterCardOnFileRepository> { RegisterCardOnFileRepositoryImpl(get(), get()) } bind RegisterCardOnFileRepository::class
    single<RegisterCardOnFileRemoteDataSource> { RegisterCardOnFileRemoteData(get()) } bind RegisterCardOnFileRemoteDataSource::class
    single<RegisterCardOnFileLocalDataSource> { RegisterCardOnFileLocalDataSourceImpl(get(), get(), get()) } bind RegisterCardOnFileLocalDataSource::class
    single<LocalBookingDataSource> { LocalBookingDataSourceImpl(get(), get(), get()) } bind LocalBookingDataSource::class
    single<RemoteBookingDataSource> { RemoteBookingDataSourceImpl(get(), get(), get(), get(), get()) } bind RemoteBookingDataSource::class
    single<BookingRepositoryContract> { BookingRepository(get(), get(), get()) } bind BookingRepositoryContract::class
    single<PaymentRemoteSource> { PaymentRemoteData(get()) } bind PaymentRemoteSource::class
    single<PaymentRepository> { PaymentRepositoryImpl(get(), get(), get(), get()) } bind PaymentRepository::class
}

/**
 * Factories give a new use case on each injection, while the repositories they receive stay the
 * shared singletons above.
 */
val usecaseModule = module {
    factory<CardPaymentUseCase> {
        CardPaymentUseCase(get(), get(), get())
    }
    factory<NetOnFileUseCase> {
        // The fifth argument is resolved by the DEVICE_UUID qualifier and the rest by type, so
        // reordering constructor parameters means moving the qualified get() with it.
        NetOnFileUseCase(get(), get(), get(), get(), get(named(Qualifiers.DEVICE_UUID)), get(), get())
    }
    factory<PayLahUseCase> {
        // As with NetOnFileUseCase, the qualified DEVICE_UUID value is fifth of six.
        PayLahUseCase(get(), get(), get(), get(), get(named(Qualifiers.DEVICE_UUID)), get())
    }
    factory<CabChargeUseCase> {
        CabChargeUseCase(get(),get(),get())
    }
}
