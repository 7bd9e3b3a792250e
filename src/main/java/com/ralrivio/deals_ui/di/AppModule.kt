/*
 * Builds the Koin dependency graph for the deals screens. The exported list joins cmsModule with
 * one inline module. That module registers a view model factory for each deals screen and one
 * shared DealViewModel. Each definition fills its constructor with get() when the view model is
 * created. So every use case, preference store, repository and dispatcher it asks for must be
 * defined in one of the modules loaded with this list.
 */
package com.ralrivio.deals_ui.di

import com.ralrivio.cms.configuration.di.koin.cmsModule
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.checkout.PerformCartPaymentUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherDetailUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherQRCodeUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_data.usecases.landing.GetNewDealsUseCase
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.RemoveItemCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.UpdateItemCartUseCase
import com.ralrivio.deals_ui.ui.checkoutcart.CheckoutCartViewModel
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailViewModel
import com.ralrivio.deals_ui.ui.landing.DealLandingViewModel
import com.ralrivio.deals_ui.ui.mycart.MyCartViewModel
import com.ralrivio.deals_ui.ui.mydeals.MyDealsViewModel
import com.ralrivio.deals_ui.ui.paymentresult.PaymentResultViewModel
import com.ralrivio.deals_ui.ui.recommended.DealsByCategoryViewModel
import com.ralrivio.deals_ui.ui.recommended.DealsNewViewModel
import com.ralrivio.deals_ui.ui.recommended.DealsRecommendedViewModel
import com.ralrivio.deals_ui.ui.redemption.RedemptionViewModel
import com.ralrivio.deals_ui.ui.search.DealsSearchViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A missing definition only fails when its view model is first requested, not when these modules
 * are loaded.
 */
val modules = listOf(cmsModule, module {

    viewModel {
        // Each bare get() takes its type from the parameter it fills. An explicit
        // get<AddItemToCartUseCase>() only pins that same type.
        DealDetailViewModel(
            getDealDetailsUseCase =get(),
            addItemToCartUseCase = get<AddItemToCartUseCase>(),
            dealViewModel = get<DealViewModel>(),
            getDealsCartIdUseCase = get<GetDealsCartIdUseCase>(),
            prefs = get()
        )
    }
    viewModel {
        // These positional get() calls follow the constructor's parameter order. Each one still
        // infers the type of the slot it lands in.
        DealLandingViewModel(
            get<GetRecommendedDealsUseCase>(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        DealsSearchViewModel(
            searchDealsUseCase = get(),
            getDealsRecentSearchUseCase = get(),
            clearDealsRecentSearchUseCase = get(),
            getDealsQuerySuggestionsUseCase = get(),
            getDealsCategoriesUseCase = get()
        )
    }
    viewModel {
        DealsRecommendedViewModel(
            get()
        )
    }
    viewModel {
        DealsByCategoryViewModel(get())
    }
    viewModel {
        // Kotlin allows positional arguments after named ones only while each named argument stays
        // in its own position. So these two names must remain the first two parameters.
        PaymentResultViewModel(
            paymentResultUseCase = get(),
            getDealsCartIdUseCase = get(),
            get(),
            get(),
            get()
        )
    }
    // Declared as single rather than viewModel, so one instance lives for the whole Koin context.
    // It is not cleared with any screen. The detail, cart, checkout and redemption view models all
    // receive this same object.
    single {
        DealViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        MyCartViewModel(
            dealViewModel = get<DealViewModel>(),
            getCartUseCase = get<GetCartUseCase>(),
            removeItemInCartUseCase = get<RemoveItemCartUseCase>(),
            updateItemCartUseCase = get<UpdateItemCartUseCase>(),
            getDealsCartIdUseCase = get<GetDealsCartIdUseCase>(),
            checkoutCartUseCase = get<CheckoutCartUseCase>(),
            prefs = get()
        )
    }

    viewModel {
        CheckoutCartViewModel(
            dealViewModel = get<DealViewModel>(),
            checkoutCartUseCase = get<CheckoutCartUseCase>(),
            cardOnFileRepository = get(),
            performPaymentUseCase = get<PerformCartPaymentUseCase>(),
            getDealsCartIdUseCase = get<GetDealsCartIdUseCase>(),
            coroutineDispatcher = get<CoroutineDispatcher>(),
            prefs = get()
        )
    }

    viewModel {
        MyDealsViewModel(get<GetWalletUseCase>())
    }

    viewModel {
        // The same positional rule holds here: dealViewModel must be the fifth constructor
        // parameter for the trailing get() to compile.
        RedemptionViewModel(
            get<GetVoucherDetailUseCase>(),
            get<GetVoucherQRCodeUseCase>(),
            get<GetDealsCartIdUseCase>(),
            get<AddItemToCartUseCase>(),
            dealViewModel = get<DealViewModel>(),
            get()
        )
    }
    viewModel {
        DealsNewViewModel(
            get<GetNewDealsUseCase>()
        )
    }
})
