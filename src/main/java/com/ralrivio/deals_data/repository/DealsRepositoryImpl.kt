/*
 * Exposes the deals backend to the rest of the app by passing each call through to DealsService,
 * in one of two ways. The plain suspend methods return the service's response objects unchanged
 * and switch no dispatcher here. The Flow methods build a cold flow that calls the service only
 * when it is collected, maps the response to a model type and emits exactly one Result.Success.
 * flowOn moves that upstream work onto the injected dispatcher. Exceptions from the service are
 * not caught here and reach whoever collects the flow or calls the method.
 */
package com.ralrivio.deals_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.api.DealsService
import com.ralrivio.deals_data.api.request.AddItemToCartRequest
import com.ralrivio.deals_data.api.request.CartPaymentRequest
import com.ralrivio.deals_data.api.request.RemoveItemInCartRequest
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
import com.ralrivio.deals_data.model.toDealDetail
import com.ralrivio.deals_data.model.toDeals
import com.ralrivio.deals_data.model.toDealsCategories
import com.ralrivio.deals_data.model.toDealsQuerySuggestions
import com.ralrivio.deals_data.model.toDealsRecentSearchClear
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The dispatcher is used only by the Flow-returning methods; the suspend methods run in whatever
 * context their caller provides.
 */
internal class DealsRepositoryImpl(
    private val dealsService: DealsService,
    private val coroutineDispatcher: CoroutineDispatcher
): DealsRepository {
    override suspend fun getPaymentResult(id: String): PaymentResultResponse {
        return dealsService.getPaymentResult(id)
    }

    /**
     * Adding and updating take the same AddItemToCartRequest body and differ only in the service
     * call they make.
     */
    override suspend fun addItemToCart(id: String, request: AddItemToCartRequest): DealsCartResponse {
        return dealsService.addItemToCart(id, request)
    }

    override suspend fun updateItemInCart(id: String, request: AddItemToCartRequest): DealsCartResponse {
        return dealsService.updateItemInCart(id, request)
    }

    override suspend fun getReceipt(id: String): Response<ResponseBody> {
        return dealsService.getReceipt(id)
    }

    override suspend fun payCart(id: String, request: CartPaymentRequest): CartPaymentResponse {
        return dealsService.payCart(id, request)
    }

    override suspend fun getCart(): DealsCartResponse {
        return dealsService.getCart()
    }

    override suspend fun getDeals(page: Int): DealsResponse {
        return dealsService.getDeals(page)
    }

    override suspend fun getFeaturedDeals(page: Int): DealsResponse {
        return dealsService.getFeaturedDeals(page)
    }

    override suspend fun getCartById(id: String): DealsCartResponse {
        return dealsService.getCartById(id)
    }

    override suspend fun getWalletItem(id: String): DealsWalletItemResponse {
        return dealsService.getWalletItem(id)
    }

    override suspend fun getWallet(
        skip: Int?,
        limit: Int?,
        sort: String?
    ): DealsWalletResponse {
        return dealsService.getWallet(skip, limit, sort)
    }

    /**
     * Each collection starts a new request, so collecting twice queries the service twice; a null
     * query is passed on as is.
     */
    override fun getDealsQuerySuggestions(query: String?): Flow<Result.Success<DealsQuerySuggestions>> = flow {
            val response = dealsService.getDealsQuerySuggestions(query)
            emit(Result.Success(response.toDealsQuerySuggestions()))
        }.flowOn(coroutineDispatcher)

    override fun getDealsRecentSearch(): Flow<Result.Success<List<String>>> = flow {
        val response = dealsService.getDealsRecentSearch()
        // A null data field becomes an empty list, so collectors always get a non-null list,
        // possibly empty.
        val listQuery = response.data ?: emptyList()
        emit(Result.Success(listQuery))
    }.flowOn(coroutineDispatcher)

    /**
     * The caller gives only the deal id; it is wrapped into a RemoveItemInCartRequest body here.
     */
    override suspend fun removeItemFromCart(
        id: String,
        dealId: String
    ): DealsCartResponse {
        return dealsService.removeItemFromCart(id, RemoveItemInCartRequest(dealId = dealId))
    }

    /**
     * The model is nullable, so Result.Success may hold null when the mapping produces nothing.
     */
    override fun clearDealsRecentSearch(): Flow<Result.Success<DealsRecentSearchClear?>> = flow {
        val response = dealsService.clearDealsRecentSearch()
        emit(Result.Success(response.toDealsRecentSearchClear()))
    }.flowOn(coroutineDispatcher)

    /**
     * The refresh flag, including null, is handed to the service unchanged.
     */
    override fun getDealsCategories(refresh: Boolean?): Flow<Result.Success<DealsCategories?>> = flow {
        val response = dealsService.getDealsCategories(refresh)
        emit(Result.Success(response.toDealsCategories()))
    }.flowOn(coroutineDispatcher)

    override suspend fun checkout(id: String, useRewards: Boolean): CheckoutResponse {
        return dealsService.checkout(id, useRewards)
    }

    /**
     * With null params every filter argument becomes null, because each is read through a safe
     * call; their order must match the service method's parameter order.
     */
    override fun searchDeals(params: DealsSearchParams?): Flow<Result.Success<Deal>> = flow {
        val response = dealsService.searchDeals(
            params?.latitude,
            params?.longitude,
            params?.radius,
            params?.sort,
            params?.skip,
            params?.limit,
            params?.query,
            params?.categoryId
        )
        emit(Result.Success(response.toDeals()))
    }.flowOn(coroutineDispatcher)

    /**
     * The declared type is the general Result, not Result.Success, but only a Success is emitted
     * here.
     */
    override fun getDealDetail(id: String): Flow<Result<DealDetail>> = flow {
        val response = dealsService.getDealDetail(id)
        emit(Result.Success(response.toDealDetail()))
    }.flowOn(coroutineDispatcher)

}
