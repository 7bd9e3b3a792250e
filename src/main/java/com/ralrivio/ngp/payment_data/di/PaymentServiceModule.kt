/*
 * Registers remote payment-related service interfaces with Koin as singletons, each built by a
 * Retrofit instance looked up under a string qualifier. Koin creates each single on first request
 * and reuses it afterwards. Every service's creation fails unless a Retrofit is bound under its
 * qualifier when that service is first resolved.
 */
package com.ralrivio.ngp.payment_data.di

import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpBlackListCheckService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCabChargeService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCreditCardService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpNetOnFileService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpPayLahService
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.data_source.remote.service.ZigBizProfileV1Service
import com.ralrivio.ngp.payment_data.data_source.remote.service.ZigBizProfileV2Service
import com.ralrivio.ngp.payment_data.data_source.remote.service.ZigBizService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The qualifier picks which Retrofit instance, and so which configuration, a service uses: four
 * services share base_payment_sv and two share payment_sv.
 */
val serviceModule = module {
    single { get<Retrofit>(named("base_payment_sv")).create(PaymentService::class.java) }
    // The only service resolved through booking_sv rather than a payment-named Retrofit.
    single { get<Retrofit>(named("booking_sv")).create(NgpBlackListCheckService::class.java) }
    single { get<Retrofit>(named("payment_sv")).create(NgpCabChargeService::class.java) }
    single { get<Retrofit>(named("base_payment_sv")).create(NgpCreditCardService::class.java) }
    single { get<Retrofit>(named("base_payment_sv")).create(NgpNetOnFileService::class.java) }
    single { get<Retrofit>(named("base_payment_sv")).create(NgpPayLahService::class.java) }
    single { get<Retrofit>(named("zigbiz_sv")).create(ZigBizProfileV1Service::class.java) }
    single { get<Retrofit>(named("zigbiz_v2_sv")).create(ZigBizProfileV2Service::class.java) }
    single { get<Retrofit>(named("payment_sv")).create(ZigBizService::class.java) }

    // The only service using base_sv.
    single {
        get<Retrofit>(named("base_sv")).create(CancellationPaymentService::class.java)
    }
}
