package com.ralrivio.marketplace.navigation

import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import org.koin.dsl.module

/** The marketplace's NavMap, navigating on the NavTrigger that Koin gives at the time of each call. */
val marketplaceNavMapModule = module {
    factory<NavMap> { NavMapImpl({ get<NavTrigger>() }, { get<GlobalNavigator>() }) }
}
