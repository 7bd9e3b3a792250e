/*
 * Turns Retrofit instances, picked by name, into the ride feature's service interfaces, and
 * defines the Fleet Engine Retrofit itself. Each service is a lazy singleton. Requesting one first
 * resolves its named Retrofit; for Fleet Engine that runs provideWebServiceRetrofit with the Gson,
 * Moshi, named OkHttpClient and URL provider from the graph.
 */
package com.ralrivio.ngp.car_ride_data.di

import com.ralrivio.core.data.client.provideLegacyErrorsCallAdapter
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.JourneyService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.NgpFavoriteService
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val ngpNetworkModule = module {
    // Create services with named retrofit instances
    single { get<Retrofit>(named("booking_sv")).create(BookingService::class.java) }
    single { get<Retrofit>(named("pax_sv")).create(NgpFavoriteService::class.java) }
    single { get<Retrofit>(named("base_sv")).create(JourneyService::class.java) }
    // The journey and cancellation services share the base_sv instance, so they use the same base
    // URL and client.
    single { get<Retrofit>(named("base_sv")).create(CancellationBookingService::class.java) }
    single { get<Retrofit>(named("WebServiceRetrofit")).create(FleetEngineService::class.java) }

    // The name keeps this Retrofit apart from the other named instances, and it is built only when
    // FleetEngineService is first requested.
    single(named("WebServiceRetrofit")) {
        provideWebServiceRetrofit(
            gson = get(),
            moshi = get(),
            get(named("WebServiceClient")),
            get<NgpUrlProvider>()
        )
    }
}

//Fleet Engine related infos
fun provideWebServiceRetrofit(
    gson: Gson,
    moshi: Moshi,
    webServiceClient: OkHttpClient,
    ngpUrlProvider: NgpUrlProvider
): Retrofit {
    // Errors go through the Moshi-based call adapter while bodies are converted with Gson, so both
    // serializers are used side by side.
    val builder = Retrofit.Builder()
        .baseUrl(
            ngpUrlProvider.generateBaseUrl(NgpConstants.Service.FLEET_ENGINE)
        )
        .addCallAdapterFactory(provideLegacyErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(gson)).client(webServiceClient)
        .build()
    return builder
}
