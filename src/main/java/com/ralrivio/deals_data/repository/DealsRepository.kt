/*
 * Declares the deals store's contract in two kinds of call. Suspend calls return service responses
 * for carts, the wallet, receipts, checkout, payment and deal pages. Flow calls emit search
 * results, suggestions, recent searches, categories and deal detail wrapped in Result. The default
 * methods at the end only forward to abstract calls under the names the use cases read, so an
 * implementation supplies just the abstract ones.
 */
package com.ralrivio.deals_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.api.request.AddItemToCartRequest
import com.ralrivio.deals_data.api.request.CartPaymentRequest
import com.ralrivio.deals_data.api.response.CartPaymentResponse
import com.ralrivio.deals_data.api.response.CheckoutResponse
import com.ralrivio.deals_data.api.response.DealsCartResponse
import com.ralrivio.deals_data.api.response.DealsResponse
import com.ralrivio.deals_data.api.response.DealsWalletItemResponse
import com.ralrivio.deals_data.api.response.DealsWalletResponse
import com.ralrivio.deals_data.api.response.PaymentResultResponse
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealDetail
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsQuerySuggestions
import com.ralrivio.deals_data.model.DealsRecentSearchClear
import com.ralrivio.deals_data.model.DealsSearchParams
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The deals store. The use cases name some calls after what they do for the user (new and
 * recommended deals, a new cart, a voucher and its code, paying an order); those names lead to the
 * service calls that do it.
 */
interface DealsRepository {
    suspend fun getPaymentResult(id: String): PaymentResultResponse
    suspend fun addItemToCart(id: String, request: AddItemToCartRequest): DealsCartResponse
    suspend fun updateItemInCart(cartId: String, request: AddItemToCartRequest): DealsCartResponse
    /**
     * Returns the raw HTTP response rather than a parsed body; getVoucherQRCode below hands back
     * exactly this response.
     */
    suspend fun getReceipt(id: String): Response<ResponseBody>
    suspend fun payCart(id: String, request: CartPaymentRequest): CartPaymentResponse
    suspend fun getCart(): DealsCartResponse
    suspend fun getDeals(page: Int): DealsResponse
    suspend fun getFeaturedDeals(page: Int): DealsResponse
    suspend fun getCartById(id: String): DealsCartResponse
    suspend fun getWalletItem(id: String): DealsWalletItemResponse
    /**
     * Every paging and sort argument may be null, so callers can ask for the wallet without
     * choosing a page or order.
     */
    suspend fun getWallet(skip: Int?, limit: Int?, sort: String?): DealsWalletResponse
    /**
     * Typed to emit only Result.Success; the same holds for the other Flow calls except
     * getDealDetail.
     */
    fun getDealsQuerySuggestions(query: String?): Flow<Result.Success<DealsQuerySuggestions>>
    fun getDealsRecentSearch(): Flow<Result.Success<List<String>>>
    suspend fun removeItemFromCart(id: String, dealId: String): DealsCartResponse
    /**
     * The emitted value may be null, as its type allows.
     */
    fun clearDealsRecentSearch(): Flow<Result.Success<DealsRecentSearchClear?>>
    fun getDealsCategories(refresh: Boolean?): Flow<Result.Success<DealsCategories?>>
    suspend fun checkout(id: String, useRewards: Boolean): CheckoutResponse
    fun searchDeals(params: DealsSearchParams?): Flow<Result.Success<Deal>>
    /**
     * Typed as Result rather than Result.Success, so unlike the other Flow calls it may emit other
     * Result cases.
     */
    fun getDealDetail(id: String): Flow<Result<DealDetail>>

    /**
     * New deals are the plain deals pages and recommended deals the featured pages, page number
     * for page number.
     */
    suspend fun getNewDeals(page: Int): DealsResponse = getDeals(page)
    suspend fun getRecommendedDeals(page: Int): DealsResponse = getFeaturedDeals(page)
    /**
     * A new cart is whatever the argument-free getCart returns; no separate create call exists.
     */
    suspend fun createCart(): DealsCartResponse = getCart()
    /**
     * This overload is chosen by its one argument and forwards to getCartById, while the
     * no-argument getCart stays abstract.
     */
    suspend fun getCart(cartId: String): DealsCartResponse = getCartById(cartId)
    suspend fun getVoucherDetail(id: String): DealsWalletItemResponse = getWalletItem(id)
    suspend fun getVoucherQRCode(id: String): Response<ResponseBody> = getReceipt(id)
    /**
     * The order id is passed on as payCart's id, so paying an order and paying a cart are the same
     * call.
     */
    suspend fun performCartPayment(orderId: String, request: CartPaymentRequest): CartPaymentResponse =
        payCart(orderId, request)
}
