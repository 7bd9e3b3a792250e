/*
 * Builds the app's dependency graph at process start through androidx.startup. create first plants
 * the FTErrorTree logger, then starts the global Koin container. configureKoin supplies that
 * container's setup in order: the logger level, the Android context, one concatenated module list
 * and the WorkManager factory. Once Koin is up, create starts InAppMessaging and passes it two
 * keys. All of this runs inside one measureTimeMillis block, and the initializer declares no
 * dependencies on other initializers.
 */
package com.obsatix.comfort.startup

import android.content.Context
import androidx.startup.Initializer
import com.obsatix.comfort.publicshuttle.publicShuttleModule
import com.obsatix.comfort.di.getAllModules
import com.obsatix.comfort.deals.dealsViewModelModule
import com.ralrivio.deals_ui.di.modules as dealsUiModules
import com.obsatix.comfort.ondemand.onDemandModule
import com.ralrivio.zig_around_ui.di.zigAroundAppModule
import com.obsatix.comfort.airporttransfer.airportTransferModule
import com.obsatix.comfort.airportshuttle.airportShuttleHostModule
import com.obsatix.comfort.util.timber.FTErrorTree
import com.ralrivio.auth.di.getModules as authModules
import com.ralrivio.cdg_comfortconnect.di.interactorModule as charterInteractorModule
import com.ralrivio.cdg_comfortconnect.di.validatorModule as charterValidatorModule
import com.ralrivio.cdg_comfortconnect.di.viewModelModule as charterViewModelModule
import com.ralrivio.airport_shuttle_data.di.modules as shuttleNetworkModules
import com.ralrivio.airport_shuttle_data.di.repositoryModule as shuttleRepositoryModules
import com.ralrivio.airport_shuttle_ui.di.modules as shuttleAppModules
import com.ralrivio.zig_around_data.di.modules as zigAroundNetworkModules
import com.ralrivio.zig_around_data.di.repositoryModules as zigAroundRepositoryModules
import com.ralrivio.cdg_comfortconnect.di.repositoryModule as charterRepositoryModule
import com.ralrivio.cdg_comfortconnect.di.serviceModule as charterServiceModule
import com.ralrivio.cms.configuration.di.koin.cmsModule
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.di.coreModule
import com.ralrivio.deals_data.di.getNetworkModules as dealsNetworkModules
import com.ralrivio.deals_data.di.getRepositoryModules as dealsRepositoryModules
import com.ralrivio.deals_data.di.getUseCaseModule as dealsUseCaseModule
import com.ralrivio.airport_transfer_data.di.modules as transferNetworkModules
import com.ralrivio.airport_transfer_data.di.getUseCaseModule as transferUseCaseModule
import com.ralrivio.airport_transfer_data.di.BookingDataLayerModules as transferRepositoryModules
import com.ralrivio.airport_transfer_ui.di.getAirportTransferAppModule
import com.ralrivio.on_demand_data.di.onDemandDataModule
import com.ralrivio.zig_around_data.di.useCaseModule as zigAroundUseCaseModule
import com.ralrivio.evcharging.di.appModule as evChargingAppModule
import com.ralrivio.evcharging_data.di.dbModule as evChargingDbModule
import com.ralrivio.evcharging_data.di.networkModule as evChargingNetworkModule
import com.ralrivio.evcharging_data.di.repositoryModule as evChargingRepositoryModule
import com.ralrivio.loyalty_data.di.ngpLoyaltyDataModule
import com.ralrivio.marketplace_data.di.modules as marketplaceDataModules
import com.ralrivio.marketplace.navigation.marketplaceNavMapModule
import com.ralrivio.marketplace.di.marketPlaceAppModule
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.changeCurrentLocationModule
import com.ralrivio.marketplace_data.di.dataProviderModule as marketplaceDataProviderModule
import com.ralrivio.marketplace_data.di.marketplaceUseCaseModule
import com.ralrivio.marketplace_data.di.repositoryModule as marketplaceRepositoryModule
import com.ralrivio.ngp.account_data.di.ngpAccountDataModule
import com.ralrivio.ngp.activity_data.di.ngpActivityDataModule
import com.ralrivio.ngp.address_data.di.ngpAddressDataModule
import com.ralrivio.ngp.auth_data.di.ngpAuthDataModule
import com.ralrivio.ngp.car_ride_data.di.ngpCarRideDataModule
import com.ralrivio.ngp.car_ride_ui.di.carRideAnalyticsModule
import com.ralrivio.ngp.car_ride_ui.main.carRideModule
import com.ralrivio.ngp.car_ride_ui.di.ngpCarRideUiModule
import com.ralrivio.ngp.comfort_protect_data.di.ngpComfortProtectDataModule
import com.ralrivio.ngp.common_data.di.ngpCommonDataModule
import com.ralrivio.ngp.core_network.di.ngpNetworkModule
import com.ralrivio.ngp.payment_data.di.ngpPaymentDataModule
import com.ralrivio.ngp.promo_data.di.ngpPromoDataModule
import com.ralrivio.payment.di.modules as paymentModules
import com.ralrivio.zigkit.iam.main.InAppMessaging
import java.util.ArrayList
import kotlin.system.measureTimeMillis
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import timber.log.Timber

/**
 * androidx.startup runs this once per process. GlobalContext.startKoin throws if the global
 * container is already started, so no other code may start Koin before create runs.
 */
class RalriVioDIInitializer : Initializer<Unit> {

    /**
     * Receives the KoinApplication from startKoin's lambda, and the order of its steps matters.
     * The Android context is bound before the module list and the WorkManager factory, because
     * workManagerFactory reads that context. Definitions that call androidContext() also need it
     * bound by the time they are resolved.
     */
    private fun configureKoin(context: Context, koinApplication: KoinApplication) {
        // Debug builds log only Koin errors, and other builds log nothing from Koin; the flag is
        // read from com.ralrivio.core's BuildConfig, not from an app-level BuildConfig.
        koinApplication.androidLogger(if (BuildConfig.DEBUG) Level.ERROR else Level.NONE)
        // Binds the context androidx.startup passed to create as the Android Context that every
        // module can fetch with androidContext().
        koinApplication.androidContext(context)
        // Every module must be listed here. Koin resolves lazily, so a missing definition fails
        // only when first requested, not at startup.
        // The modules of the parts in the build; each part joins its own as it comes in, until the list is
        // getAllModules() + coreModule + ngpNetworkModule + paymentModules + authModules + getModule() (CMS) +
        // ngpAccountDataModule + ngpAddressDataModule + ngpAuthDataModule + ngpCarRideDataModule +
        // ngpCommonDataModule + ngpComfortProtectDataModule + ngpPaymentDataModule + ngpPromoDataModule +
        // ngpCarRideUiModule + ngpActivityDataModule
        val modules = getAllModules() + coreModule + ngpNetworkModule + paymentModules + authModules() + cmsModule +
            ngpAccountDataModule + ngpAddressDataModule + ngpAuthDataModule + ngpCarRideDataModule +
            ngpCommonDataModule + ngpComfortProtectDataModule + ngpPaymentDataModule + ngpPromoDataModule +
            ngpActivityDataModule + carRideModule + ngpCarRideUiModule +
            // the feature modules no start list named (deals, EV charging, marketplace, loyalty, bus charter, car ride analytics, shuttle, zig-around, transfer data and view models, on-demand, the zig-around host)
            carRideAnalyticsModule + dealsNetworkModules() + evChargingNetworkModule + evChargingDbModule +
            evChargingRepositoryModule + evChargingAppModule + marketplaceDataModules + ngpLoyaltyDataModule +
            charterServiceModule + charterRepositoryModule + charterInteractorModule + charterValidatorModule +
            charterViewModelModule + shuttleNetworkModules + shuttleRepositoryModules + zigAroundNetworkModules +
            zigAroundRepositoryModules + zigAroundUseCaseModule + dealsRepositoryModules() +
            dealsUseCaseModule() + transferNetworkModules + transferRepositoryModules + transferUseCaseModule() + onDemandDataModule + marketplaceNavMapModule +
            marketplaceRepositoryModule + marketplaceDataProviderModule + marketplaceUseCaseModule + marketPlaceAppModule +
            getAirportTransferAppModule() + dealsViewModelModule + dealsUiModules + onDemandModule + airportTransferModule + changeCurrentLocationModule +
            publicShuttleModule + shuttleAppModules + airportShuttleHostModule + zigAroundAppModule
        // Loads the whole list in one call. The list is built by concatenation, mixing module
        // values with functions that are called for their module lists, such as authModules(),
        // dealsNetworkModules() and getAirportTransferAppModule().
        koinApplication.modules(modules)
        // Registers Koin's worker factory with WorkManager so that workers can be built with
        // injected dependencies; it relies on the context bound earlier in this method.
        koinApplication.workManagerFactory()
    }

    /**
     * androidx.startup calls this during app launch on the main thread, so every step here,
     * including loading all the modules above, adds to startup time.
     */
    override fun create(context: Context) {
        measureTimeMillis {
            Timber.d("GuanceLoggingConfig Plant FTErrorTree")
            // The error tree is planted before Koin starts, so anything logged through Timber from
            // here on, including during Koin startup and InAppMessaging setup, reaches it.
            Timber.plant(FTErrorTree.getOrCreate(context))
            // Debug logging only outside VAPT builds and the production environment
            if (!BuildConfig.IS_VAPT_BUILD) {
                if ("production".lowercase() != "production") {
                    Timber.plant(Timber.DebugTree())
                }
            }

            // Starts the process-wide container; definitions can be resolved through GlobalContext
            // only after this returns, so code that injects from Koin must not run before create
            // has finished.
            GlobalContext.startKoin {
                configureKoin(context, this)
            }

            // This is called only after startKoin has returned, and it runs before initKey is
            // given its two keys.
            InAppMessaging.startInjection(context)
            InAppMessaging.initKey(
                "YOUR_ZIGKIT_SUBSCRIBE_KEY",
                "YOUR_ZIGKIT_PUBLISH_KEY"
            )
        }
    }

    /**
     * An empty list means androidx.startup runs no other initializer first. FTInitializer also
     * declares none, so nothing here orders the two initializers against each other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
