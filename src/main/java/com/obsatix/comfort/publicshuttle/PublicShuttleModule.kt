package com.obsatix.comfort.publicshuttle

import com.ralrivio.navigation.router.navigator.GlobalNavigator
import org.koin.dsl.module

/** The public shuttle screen's navigator: the app's router. */
val publicShuttleModule = module {
    factory<ShuttleNavigator> { ShuttleNavigator { get<GlobalNavigator>() } }
}
