/*
 * Drives the deals feature against an in-process BackendServer. DealsService is built on a
 * Retrofit over CdgUrlProvider's tertiaryApiUrl, with DealsRepositoryImpl on the IO dispatcher,
 * and the use cases and view models sit on top. Use cases are called as functions that return
 * flows; the tests mostly take last() as the final result and unwrap Result. View-model results
 * arrive asynchronously and Robolectric runs main-looper work only when idled, so those tests poll
 * with awaitMain. The cart id comes from GetDealsCartIdUseCase, which creates a cart and stores
 * its id in Prefs. JUnit builds a new instance, and so a new server, for each test.
 */
package com.ralrivio.deals_data

import android.content.Context
import android.os.Looper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.api.DealsService
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.PaymentException
import com.ralrivio.deals_data.usecases.dealdetail.GetDealDetailsUseCase
import com.ralrivio.deals_data.repository.DealsRepositoryImpl
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.checkout.PerformCartPaymentUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherDetailUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherQRCodeUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.deals_data.usecases.paymentresult.PaymentResultUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsRecentSearchUseCase
import com.ralrivio.deals_data.usecases.search.SearchDealsUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.CreateCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus
import com.ralrivio.deals_ui.ui.mydeals.MyDealsViewModel
import com.ralrivio.deals_ui.ui.recommended.DealsRecommendedViewModel


import com.ralrivio.deals_ui.ui.common.CheckoutErrorStatus
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailViewModel
import com.ralrivio.deals_ui.ui.dealdetail.DialogState as DDialogState
import com.ralrivio.deals_ui.ui.paymentresult.DialogState
import com.ralrivio.deals_ui.ui.redemption.RedemptionViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Deals jobs through the deals data layer (service on the deals Retrofit as its network module builds it,
 * repository, use cases) and the view models that show them, against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class DealsAgainstBackendTest {
    /**
     * The Robolectric application context serves both the backend URL setting and the preferences.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Field initializers run top to bottom, so the backend URL is applied here before
     * CdgUrlProvider is created for the service below.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val service = provideOkHttpRetrofit(CdgUrlProvider(context).tertiaryApiUrl, moshi, OkHttpClient())
        .create(DealsService::class.java)
    /**
     * The repository and every use case run their work on Dispatchers.IO.
     */
    private val repository = DealsRepositoryImpl(service, Dispatchers.IO)
    private val io = Dispatchers.IO
    /**
     * Holds dealsCartID, which the cart id use case writes and later tests poll.
     */
    private val prefs = Prefs(context.getSharedPreferences("deals-test", Context.MODE_PRIVATE), moshi)
    private val cartId = GetDealsCartIdUseCase(CreateCartUseCase(repository, io), prefs, io)

    @After
    fun stop() = server.stop()

    /**
     * Idles the main looper, reads the value, and returns once done accepts it or ten seconds
     * pass. On timeout it still returns the last value, so the caller's assertion fails with a
     * real value instead of hanging. The 20 ms sleep gives IO threads time to deliver.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    /** Job 94: the recommended deals list, best recommendation first. */
    @Test
    fun browseRecommendedDeals() {
        val viewModel = DealsRecommendedViewModel(GetRecommendedDealsUseCase(repository, io))
        // The state may still be loading after this returns, so it is polled below until Success
        // or Error.
        runBlocking { viewModel.getRecommendedDeals() }
        val state = awaitMain({ viewModel.recommendedDealsStateFlow.value }) { it is UiState.Success || it is UiState.Error }
        // An Error state fails here with a ClassCastException.
        val deals = (state as UiState.Success<Deal>).data.deals
        assertEquals(listOf("Chicken Rice Meal", "60-min Foot Massage", "Kopi and Kaya Toast Set", "Airport Lounge Pass"), deals.map { it.name })
    }

    /** Job 95: a search finds matching deals and becomes a recent search. */
    @Test
    fun searchDealsKeepsRecentSearch() = runBlocking {
        // The final emission holds the search result for the query "massage".
        val found = SearchDealsUseCase(repository, io)(com.ralrivio.deals_data.model.DealsSearchParams(query = "massage")).last()
        assertEquals(listOf("60-min Foot Massage"), found.data?.deals?.map { it.name })
        // Relies on the search just above having recorded "massage" as a recent search.
        assertEquals(listOf("massage"), GetDealsRecentSearchUseCase(repository, io)(Unit).last().data)
    }

    /** Jobs 97 and 98: buy two vouchers of a deal, see the paid order, find them in My Deals and open one with its QR code. */
    @Test
    fun buyDealThenRedeemVoucher() = runBlocking {
        val cart = cartId(Unit).data!!
        assertEquals(cart, prefs.dealsCartID)
        // Two units of deal "d1" go into a single cart line.
        val added = AddItemToCartUseCase(repository, io)(AddItemToCartUseCase.Parameters(cart, "d1", 2)).last()
        assertEquals(2, added.data?.items?.single()?.quantity)

        val checkout = CheckoutCartUseCase(repository, io)(CheckoutCartUseCase.Parameters(cart)).last().data!!
        // Checked with a 0.001 tolerance because the total is a double.
        assertEquals(9.0, checkout.total, 0.001)
        val order = PerformCartPaymentUseCase(repository, io)(PerformCartPaymentUseCase.Parameters(checkout.orderId, "card-4242")).last().data!!
        assertEquals("completed", order.status)
        // Takes the order id directly, with no Parameters wrapper.
        val result = PaymentResultUseCase(repository, io)(checkout.orderId).last().data!!
        assertEquals(listOf(2), result.items.map { it.quantity })

        val myDeals = MyDealsViewModel(GetWalletUseCase(repository, io))
        // The state is read at once with no awaitMain.
        myDeals.getDealsAvailable()
        val available = myDeals.state.value.availableDeals()
        // Two units bought give two separate wallet vouchers, both available.
        assertEquals(listOf(MyDealsStatus.AVAILABLE, MyDealsStatus.AVAILABLE), available.map { it.status() })

        val voucher = GetVoucherDetailUseCase(repository, io)(GetVoucherDetailUseCase.Parameters(available.first().id())).last().data!!
        assertEquals(null, voucher.redeemedAt)
        // Only the first emission of the QR code flow is taken, and it must be a Success with
        // data.
        val qr = GetVoucherQRCodeUseCase(repository, io)(GetVoucherQRCodeUseCase.Parameters(voucher.id)).first()
        assertNotNull((qr as Result.Success).data)
    }

    /** Job 96: a deal with its outlet (for directions) and its terms; adding it to the cart stops at its per-person limit. */
    @Test
    fun viewDealDetailAndAddToCart() {
        val viewModel = DealDetailViewModel(GetDealDetailsUseCase(repository, io), AddItemToCartUseCase(repository, io), dealViewModel(), cartId, prefs)
        // Deal "d3" is requested; its result is polled through cartState below.
        viewModel.getDealsDetail("d3")
        val detail = (awaitMain({ viewModel.cartState.value }) { it is UiState.Success } as UiState.Success).data
        assertEquals("60-min Foot Massage", detail.deal.name)
        assertEquals(listOf("Calm Feet Spa"), detail.merchants.map { it.name })
        assertEquals(listOf("Terms"), detail.content.map { it.name })
        // No units are held yet, so adding is allowed.
        assertTrue(viewModel.canAddMore.value)

        viewModel.addItemToCart("")
        assertEquals(DDialogState.Added, awaitMain({ viewModel.dialogState.value }) { it != DDialogState.Idle })
        // After one unit the limit is reached, so adding more is switched off.
        assertEquals(false, viewModel.canAddMore.value)
    }

    /** A payment the store refuses arrives as a PaymentException with its code, and the order can still be paid. */
    @Test
    fun refusedPaymentIsPaymentErrorAndOrderStaysPayable() = runBlocking {
        val cart = cartId(Unit).data!!
        AddItemToCartUseCase(repository, io)(AddItemToCartUseCase.Parameters(cart, "d2", 1)).last()
        val orderId = CheckoutCartUseCase(repository, io)(CheckoutCartUseCase.Parameters(cart)).last().data!!.orderId
        val pay = PerformCartPaymentUseCase(repository, io)
        // An empty payment method is sent, and the store refuses it.
        val refused = (pay(PerformCartPaymentUseCase.Parameters(orderId, "")).last() as Result.Error).throwable
        assertTrue(refused.toString(), refused is PaymentException)
        assertEquals("ZigstorePaymentFailed", (refused as PaymentException).error?.code)
        // The same order id then pays with a real method, so the refusal left the order open.
        assertEquals("completed", pay(PerformCartPaymentUseCase.Parameters(orderId, "card-1111")).last().data?.status)
    }

    /** The shared cart view model, with a profile and config that answer "nothing set". */
    private fun dealViewModel(): DealViewModel {
        // getProfile answers Success(null) and every other method answers "", so a profile method
        // with a non-String return type would fail its cast.
        val profile = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileRepository::class.java)) { _, m, _ ->
            if (m.name == "getProfile") Result.Success(null) else ""
        } as ProfileRepository
        // Every config method answers false, so any config method that returns a non-Boolean would
        // fail its cast.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, _, _ -> false } as ConfigDataContract.Repository
        // Each call builds a fresh DealViewModel with its own CompositeDisposable.
        return DealViewModel(GetCartUseCase(repository, io), cartId, profile, CompositeDisposable(), config)
    }

    /** Job 98: a bought voucher shows as available with its QR code; once the merchant scans it, it shows as redeemed. */
    @Test
    fun redeemVoucher() = runBlocking {
        val cart = cartId(Unit).data!!
        AddItemToCartUseCase(repository, io)(AddItemToCartUseCase.Parameters(cart, "d3", 1)).last()
        val orderId = CheckoutCartUseCase(repository, io)(CheckoutCartUseCase.Parameters(cart)).last().data!!.orderId
        PerformCartPaymentUseCase(repository, io)(PerformCartPaymentUseCase.Parameters(orderId, "card-4242")).last()
        // The server is new for this test, so its wallet holds exactly the one voucher just
        // bought.
        val voucherId = server.deals.walletIds().single()

        val viewModel = RedemptionViewModel(
            GetVoucherDetailUseCase(repository, io), GetVoucherQRCodeUseCase(repository, io), cartId,
            AddItemToCartUseCase(repository, io), dealViewModel(), prefs,
        )
        // Detail and QR code are requested together, then each is polled separately.
        viewModel.getVoucherDetail(voucherId)
        viewModel.getVoucherQrCode(voucherId)
        assertEquals(MyDealsStatus.AVAILABLE, awaitMain({ viewModel.voucherDetail.value }) { it != null }?.status)
        assertNotNull(awaitMain({ viewModel.voucherQrCode.value }) { it != null })

        // Marks the voucher redeemed on the server side, then the detail is fetched again to see
        // the change.
        server.deals.redeem(voucherId)
        viewModel.getVoucherDetail(voucherId)
        assertEquals(MyDealsStatus.REDEEMED, awaitMain({ viewModel.voucherDetail.value }) { it?.status == MyDealsStatus.REDEEMED }?.status)

        // Buying it again: the paid cart is closed, so the first try says so; with a new cart the
        // one-per-person limit refuses it.
        viewModel.addItemToCart("d3")
        // The cart was closed by payment, so the first add reports that the cart is not available.
        assertEquals(DialogState.DialogCartNotAvailable, awaitMain({ viewModel.dialogState.value }) { it != DialogState.DialogNone })
        // Waits until prefs hold a new cart id different from the paid one before adding again.
        viewModel.resetCart()
        awaitMain({ prefs.dealsCartID }) { it != null && it != cart }
        viewModel.addItemToCart("d3")
        // With an open cart the add reaches the store, which refuses it on the per-person quota.
        assertEquals(DialogState.DialogCartExceedQuota, awaitMain({ viewModel.dialogState.value }) { it != DialogState.DialogNone })
    }

    /** A deal's per-person limit counts vouchers already bought: the store refuses more, as a quota error. */
    @Test
    fun addingBeyondLimitIsRefusedAsQuotaError() = runBlocking {
        val add = AddItemToCartUseCase(repository, io)
        // Two units of "d3" on a fresh cart already exceed its per-person limit, so the store
        // refuses the add outright.
        val refused = add(AddItemToCartUseCase.Parameters(cartId(Unit).data!!, "d3", 2)).last()
        val error = (refused as Result.Error).throwable
        assertTrue(error.toString(), error is CheckoutException)
        // The store's error code must equal CART_EXCEED_QUOTA's value, which is the value the UI
        // maps to its quota dialog.
        assertEquals(CheckoutErrorStatus.CART_EXCEED_QUOTA.value, (error as CheckoutException).errorDetail?.code)
    }
}
