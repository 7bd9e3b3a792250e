/*
 * Turns Retrofit API interfaces into singletons, picking the Retrofit instance by named qualifier
 * from another module.
 */
package com.ralrivio.loyalty_data.di

import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.loyalty_data.data_source.remote.service.QuestService
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceModule = module {
    single {
        // LoyaltyService uses its own Retrofit instance named points_sv. The other two services
        // share the Qualifiers.ZIG_RETROFIT instance, so they share its base URL and client.
        get<Retrofit>(qualifier = (named("points_sv")))
            .create(LoyaltyService::class.java)
    }

    single {
        get<Retrofit>(named(Qualifiers.ZIG_RETROFIT))
            .create(QuestService::class.java)
    }

    single {
        get<Retrofit>(qualifier = (named(Qualifiers.ZIG_RETROFIT)))
            .create(RewardsCatalogueService::class.java)
    }
}
