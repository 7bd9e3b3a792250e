package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.di.CoroutinesQualifiers
// import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
// import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegateImpl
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
 * Each delegate is a Koin singleton bound to its interface, so every ViewModel that injects the
 * same interface shares one instance and whatever state it holds.
 */
val ordersViewModelDelegateModule = module {
    single {
        val getPastOrdersUseCase = get<GetPastOrdersUseCase>()
        // The named qualifier picks the CoroutineScope registered under ApplicationScope rather
        // than any other CoroutineScope definition.
        val applicationScope: CoroutineScope =
            get(named(CoroutinesQualifiers.ApplicationScope))
        PastOrdersDelegateImpl(
            getPastOrdersUseCase,
            applicationScope
        )
    } bind PastOrdersDelegate::class

    // The upcoming orders and reservations delegates take no scope, unlike the past and cart
    // delegates.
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

// (joins with its version of the cart delegate)     single {
// (joins with its version of the cart delegate)         val getMenuListByMerchantUseCase =
// (joins with its version of the cart delegate)             get<GetMenuListByMerchantUseCase>()
// (joins with its version of the cart delegate)         val getEunoiaPromotionsUseCase = get<GetEunoiaPromotionsUseCase>()
// (joins with its version of the cart delegate)         val orderByOutletUseCase = get<OrderByOutletUseCase>()
// (joins with its version of the cart delegate)         val payWithCardUseCaseUseCase = get<PayWithCardUseCase>()
// (joins with its version of the cart delegate)         val saveOrderInfoUseCaseUseCase = get<SaveOrderInfoUseCase>()
// (joins with its version of the cart delegate)         val getOrderInfoCoroutineUseCaseUseCase =
// (joins with its version of the cart delegate)             get<GetOrderInfoCoroutineUseCase>()
// (joins with its version of the cart delegate)         val preferenceStorage = get<PreferenceStorage>()
// (joins with its version of the cart delegate)         val scope: CoroutineScope = get(named(CoroutinesQualifiers.ApplicationScope))
// (joins with its version of the cart delegate) 
// (joins with its version of the cart delegate)         // Named arguments keep the mapping explicit where local names differ from parameter names,
// (joins with its version of the cart delegate)         // such as getEunoiaPromotionsUseCase passed as getEunoiaPromotionUseCase.
// (joins with its version of the cart delegate)         MenuCartOrderDelegateImpl(
// (joins with its version of the cart delegate)             getMenuListByMerchantUseCase = getMenuListByMerchantUseCase,
// (joins with its version of the cart delegate)             getEunoiaPromotionUseCase = getEunoiaPromotionsUseCase,
// (joins with its version of the cart delegate)             orderByOutletUseCase = orderByOutletUseCase,
// (joins with its version of the cart delegate)             payWithCardUseCase = payWithCardUseCaseUseCase,
// (joins with its version of the cart delegate)             saveOrderInfoUseCase = saveOrderInfoUseCaseUseCase,
// (joins with its version of the cart delegate)             getOrderInfoUseCase = getOrderInfoCoroutineUseCaseUseCase,
// (joins with its version of the cart delegate)             preferenceStorage = preferenceStorage,
// (joins with its version of the cart delegate)             applicationScope = scope
// (joins with its version of the cart delegate)         )
// (joins with its version of the cart delegate)     } bind MenuCartOrderDelegate::class

    single {
        val getPastReservationsUseCase = get<GetPastReservationsUseCase>()
        // This is the same application scope the other delegates receive, resolved again through
        // the same qualifier.
        val scope: CoroutineScope = get(named(CoroutinesQualifiers.ApplicationScope))
        PastReservationsDelegateImpl(
            getPastReservationsUseCase,
            coroutineScope = scope
        )
    } bind PastReservationsDelegate::class


}
