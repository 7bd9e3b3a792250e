/*
 * Registers the order and reservation delegates with Koin, each as a `single` and bound to its
 * interface, so callers inject the interface and get the Impl. Every delegate is built from use
 * cases resolved from the same container. Past orders, past reservations and the menu cart
 * delegate also take the `CoroutineScope` registered under the application-scope qualifier. The
 * two upcoming delegates take only their use case. If any dependency or that qualified scope is
 * not defined, Koin fails when the delegate is first requested, not when this module loads.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegateImpl
import com.ralrivio.marketplace.ui.home.myorders.orders.PastOrdersDelegate
import com.ralrivio.marketplace.ui.home.myorders.orders.PastOrdersDelegateImpl
import com.ralrivio.marketplace.ui.home.myorders.orders.UpcomingOrdersDelegate
import com.ralrivio.marketplace.ui.home.myorders.orders.UpcomingOrdersDelegateImpl
import com.ralrivio.marketplace.ui.home.myorders.reservation.PastReservationsDelegate
import com.ralrivio.marketplace.ui.home.myorders.reservation.PastReservationsDelegateImpl
import com.ralrivio.marketplace.ui.home.myorders.reservation.UpcomingReservationsDelegate
import com.ralrivio.marketplace.ui.home.myorders.reservation.UpcomingReservationsDelegateImpl
import com.ralrivio.marketplace_data.usecases.order.GetEunoiaPromotionsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetMenuListByMerchantUseCase
import com.ralrivio.marketplace_data.usecases.order.GetOrderInfoCoroutineUseCase
import com.ralrivio.marketplace_data.usecases.order.GetPastOrdersUseCase
import com.ralrivio.marketplace_data.usecases.order.GetPastReservationsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingOrdersUseCase
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingReservationsUseCase
import com.ralrivio.marketplace_data.usecases.order.OrderByOutletUseCase
import com.ralrivio.marketplace_data.usecases.order.PayWithCardUseCase
import com.ralrivio.marketplace_data.usecases.order.SaveOrderInfoUseCase
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Must be included in the started Koin module list; nothing here resolves until some consumer asks
 * for one of the bound interfaces.
 */
val ordersViewModelDelegateModule = module {
    // A `single` is created lazily on first request and then shared, so every view model that
    // injects `PastOrdersDelegate` sees the same instance and whatever state it holds.
    single {
        val getPastOrdersUseCase = get<GetPastOrdersUseCase>()
        // Resolved by qualifier, not by type alone, so this gets the scope registered under that
        // name even if other `CoroutineScope` definitions exist.
        val applicationScope: CoroutineScope =
            get(named(CoroutinesQualifiers.ApplicationScope))
        PastOrdersDelegateImpl(
            getPastOrdersUseCase,
            applicationScope
        )
    } bind PastOrdersDelegate::class

    // Unlike the past-orders delegate, this one is given no scope.
    single {
        val getUpcomingOrdersUseCase = get<GetUpcomingOrdersUseCase>()
        UpcomingOrdersDelegateImpl(
            getUpcomingOrdersUseCase
        )
    } bind UpcomingOrdersDelegate::class

    single {
        val getUpcomingReservationsUseCase = get<GetUpcomingReservationsUseCase>()

        UpcomingReservationsDelegateImpl(
            getUpcomingReservationsUseCase
        )
    } bind UpcomingReservationsDelegate::class

    // All eight dependencies are resolved before construction; the named arguments tie each
    // resolved use case to its parameter.
    single {
        val getMenuListByMerchantUseCase =
            get<GetMenuListByMerchantUseCase>()
        val getEunoiaPromotionsUseCase = get<GetEunoiaPromotionsUseCase>()
        val orderByOutletUseCase = get<OrderByOutletUseCase>()
        val payWithCardUseCaseUseCase = get<PayWithCardUseCase>()
        val saveOrderInfoUseCaseUseCase = get<SaveOrderInfoUseCase>()
        val getOrderInfoCoroutineUseCaseUseCase =
            get<GetOrderInfoCoroutineUseCase>()
        val preferenceStorage = get<PreferenceStorage>()
        val scope: CoroutineScope = get(named(CoroutinesQualifiers.ApplicationScope))

        MenuCartOrderDelegateImpl(
            getMenuListByMerchant = getMenuListByMerchantUseCase,
            getEunoiaPromotionsUseCase = getEunoiaPromotionsUseCase,
            orderByOutletUseCase = orderByOutletUseCase,
            payWithCardUseCase = payWithCardUseCaseUseCase,
            saveOrderInfoUseCase = saveOrderInfoUseCaseUseCase,
            getOrderInfoUseCase = getOrderInfoCoroutineUseCaseUseCase,
            preferenceStorage = preferenceStorage,
            coroutineScope = scope
        )
    } bind MenuCartOrderDelegate::class

    // `bind` adds `PastReservationsDelegate` as a second type for this single, so both it and
    // `PastReservationsDelegateImpl` resolve to the same object.
    single {
        val getPastReservationsUseCase = get<GetPastReservationsUseCase>()
        val scope: CoroutineScope = get(named(CoroutinesQualifiers.ApplicationScope))
        PastReservationsDelegateImpl(
            getPastReservationsUseCase,
            coroutineScope = scope
        )
    } bind PastReservationsDelegate::class


}
