package com.obsatix.comfort.deals

import com.ralrivio.deals_ui.ui.checkoutcart.CheckoutCartViewModel
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailViewModel
import com.ralrivio.deals_ui.ui.mycart.MyCartViewModel
import com.ralrivio.deals_ui.ui.mydeals.MyDealsViewModel
import com.ralrivio.deals_ui.ui.paymentresult.PaymentResultViewModel
import com.ralrivio.deals_ui.ui.redemption.RedemptionViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the deals screens that are in the build (a deal's detail, My Deals and the voucher's
 * redemption, the cart, its checkout and the payment's result, with the shared cart), defined as `com.ralrivio.deals_ui.di.modules` defines them. That list takes this module's place
 * in the start's list once its landing and search view models compile (README, deals). Each shared cart view
 * model disposes its own subscriptions, so it gets a disposable of its own.
 */
val dealsViewModelModule = module {
    single {
        DealViewModel(get(), get(), get(), CompositeDisposable(), get())
    }
    viewModel {
        DealDetailViewModel(get(), get(), dealViewModel = get(), get(), get())
    }
    viewModel {
        MyDealsViewModel(get())
    }
    viewModel {
        RedemptionViewModel(get(), get(), get(), get(), dealViewModel = get(), get())
    }
    viewModel {
        MyCartViewModel(dealViewModel = get(), get(), get(), get(), get(), get(), prefs = get())
    }
    viewModel {
        CheckoutCartViewModel(dealViewModel = get(), get(), get(), get(), get(), coroutineDispatcher = get<CoroutineDispatcher>(), prefs = get())
    }
    viewModel {
        PaymentResultViewModel(get(), get(), get(), get(), get())
    }
}
