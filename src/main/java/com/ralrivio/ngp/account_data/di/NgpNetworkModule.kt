/*
 * Registers singleton Retrofit service proxies: the user service from the Retrofit named
 * account_sv and the feedback service from the one named feedback_sv.
 */
package com.ralrivio.ngp.account_data.di

import com.ralrivio.ngp.account_data.data_source.remote.service.FeedbackService
import com.ralrivio.ngp.account_data.data_source.remote.service.NgpUserService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val networkModule = module {
    single {
        // If no Retrofit carries this name, Koin fails when the service is first resolved.
        get<Retrofit>(named("account_sv")).create(
            NgpUserService::class.java
        )
    }

    single { get<Retrofit>(named("feedback_sv")).create(FeedbackService::class.java)}
}
