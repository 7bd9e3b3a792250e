/*
 * Turns the deals store's response objects into the app's deal, cart, checkout, order, wallet and
 * payment-result models. Most paths reuse mapDeal, which fixes a deal's defaults: missing numbers
 * become 0 or false, the original price falls back to the price, and the image falls back to the
 * thumbnail. A cart line goes from DealItemResponse to DealsCart.Item through toCartLine, then to
 * the flat CartItem through toCartItem. Missing amounts become 0 or 0.0, and most missing strings
 * stay null, except where orEmpty turns them empty. The top-level extensions forward to these
 * methods or build the smaller models directly.
 */
package com.ralrivio.deals_data.model

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.deals_data.api.response.CartPaymentResponse
import com.ralrivio.deals_data.api.response.CheckoutResponse
import com.ralrivio.deals_data.api.response.DealDetailResponse
import com.ralrivio.deals_data.api.response.DealsCartResponse
import com.ralrivio.deals_data.api.response.DealsCategoriesResponse
import com.ralrivio.deals_data.api.response.DealsQuerySuggestionsResponse
import com.ralrivio.deals_data.api.response.DealsRecentSearchClearResponse
import com.ralrivio.deals_data.api.response.DealsResponse
import com.ralrivio.deals_data.api.response.DealsWalletItemResponse
import com.ralrivio.deals_data.api.response.DealsWalletResponse
import com.ralrivio.deals_data.api.response.PaymentResultResponse
import com.ralrivio.deals_data.api.response.deal.DealItemResponse

/** Maps the deals store's responses to the models the screens use. */
object DealsCartMapper {

    /** One deals landing ad from its CMS item: the item's icon is the banner image, its link the deeplink. */
    fun mapAdBanner(item: ShopFrontUIDataItem): AdsBanners.Banner = AdsBanners.Banner(
        id = item.id,
        imageUrl = item.icon,
        title = item.title,
        deeplink = item.link,
    )

    /**
     * Null entries in data are dropped, so deals can hold fewer items than limit; a missing data
     * list gives an empty page.
     */
    fun mapDeals(response: DealsResponse): Deal = Deal(
        total = response.total ?: 0,
        skip = response.skip ?: 0,
        limit = response.limit ?: 0,
        deals = response.data.orEmpty().filterNotNull().map { mapDeal(it) },
    )

    /**
     * Example: price 20.0 with no originalPrice gives originalPrice 20.0, and both missing give
     * 0.0 for both. imageUrl and imageAlt each fall back to the thumbnail on their own, so a first
     * image with a URL but no alt is paired with the thumbnail's alt. Tags without a name are
     * dropped.
     */
    fun mapDeal(response: DealDetailResponse): Deal.Detail = Deal.Detail(
        id = response.id.orEmpty(),
        name = response.name,
        description = response.description,
        type = response.type,
        price = response.price ?: 0.0,
        originalPrice = response.originalPrice ?: response.price ?: 0.0,
        limitPerPax = response.limitPerPax ?: 0,
        quantity = response.quantity ?: 0,
        imageUrl = response.images?.firstOrNull()?.url ?: response.thumbnail?.url,
        imageAlt = response.images?.firstOrNull()?.alt ?: response.thumbnail?.alt,
        thumbnailUrl = response.thumbnail?.url,
        expiresAt = response.expiresAt,
        salesEnd = response.salesEnd,
        storeId = response.store?.id,
        storeName = response.store?.name,
        recommendationIndex = response.recommendationIndex ?: 0,
        categories = response.categories.orEmpty().map {
            // The Category constructor is called by position (id, name, icon URL, pinned, weight),
            // so this order must match its parameters.
            Deal.Detail.Category(it.id, it.name, it.icon?.url, it.pinned ?: false, it.weight ?: 0)
        },
        tags = response.tags.orEmpty().mapNotNull { it.name },
    )

    /**
     * Built from the same response as mapDeal, so the deal's first image also appears as
     * images[0]. Without meta, content is empty and reservation is false.
     */
    fun mapDealDetail(response: DealDetailResponse): DealDetail = DealDetail(
        deal = mapDeal(response),
        images = response.images.orEmpty().map { DealDetail.Image(it.url, it.alt) },
        content = response.meta?.content.orEmpty().map { DealDetail.Content(it.name, it.value) },
        reservation = response.meta?.reservation ?: false,
        salesStart = response.salesStart,
        storeWebsite = response.store?.website,
        storeAddress = response.store?.address,
        merchants = response.store?.merchants.orEmpty().filterNotNull().map {
            // When lat or lng is missing, it is taken from location.coordinates in the [longitude,
            // latitude] order GeoJSON uses, and a shorter list gives null. Example: coordinates
            // [103.8, 1.3] with no lat or lng give lat 1.3 and lng 103.8.
            DealDetail.Merchant(
                id = it.id,
                name = it.name,
                address = it.address,
                phone = it.phone,
                email = it.email,
                website = it.website,
                opening = it.opening,
                lat = it.lat ?: it.location?.coordinates?.getOrNull(1),
                lng = it.lng ?: it.location?.coordinates?.getOrNull(0),
                mainOutlet = it.mainOutlet ?: false,
            )
        },
    )

    /**
     * items stays null when the response has none, unlike most lists here, which become empty, so
     * callers must handle a null items list.
     */
    fun toDealsCart(response: DealsCartResponse): DealsCart = DealsCart(
        id = response.id,
        userId = response.userId,
        status = response.status,
        items = response.items?.map { toCartLine(it) },
        createdAt = response.createdAt,
        updatedAt = response.updatedAt,
    )

    /**
     * dealId falls back to the nested deal's id and then to an empty string; the nested deal is
     * read without a null check and is mapped through mapDeal.
     */
    fun toCartLine(item: DealItemResponse): DealsCart.Item = DealsCart.Item(
        dealId = item.dealId ?: item.deal.id.orEmpty(),
        quantity = item.quantity ?: 0,
        total = item.total ?: 0.0,
        active = item.active ?: false,
        metadata = item.metadata,
        deal = mapDeal(item.deal),
    )

    /**
     * Flattens a cart line for the screens. Category and tag are only the first of the deal's
     * categories and tags, and null when those lists are empty. expiredAt comes from the deal's
     * expiresAt.
     */
    fun toCartItem(item: DealsCart.Item): CartItem = CartItem(
        id = item.dealId,
        name = item.deal.name,
        imageUrl = item.deal.imageUrl,
        imageAlt = item.deal.imageAlt,
        price = item.deal.price,
        originalPrice = item.deal.originalPrice,
        quantity = item.quantity,
        total = item.total,
        limitPerPax = item.deal.limitPerPax,
        active = item.active,
        expiredAt = item.deal.expiresAt,
        metadata = item.metadata,
        category = item.deal.categories.firstOrNull()?.name,
        tag = item.deal.tags.firstOrNull(),
        merchantName = item.deal.storeName,
    )

    /**
     * The same mapping as toCartItem.
     */
    fun map(item: DealsCart.Item): CartItem = toCartItem(item)

    /**
     * Missing userId, status and orderId become empty strings, and missing subTotal and total
     * become 0.0.
     */
    fun toCheckoutInfo(response: CheckoutResponse): CheckoutInfo = CheckoutInfo(
        userId = response.userId.orEmpty(),
        status = response.status.orEmpty(),
        items = response.items.orEmpty().map {
            // Each line goes through toCartLine first, so checkout items get the same defaults as
            // cart lines.
            val line = toCartLine(it)
            CheckoutInfo.Item(
                dealId = line.dealId,
                quantity = line.quantity,
                total = line.total,
                name = line.deal.name,
                imageUrl = line.deal.imageUrl,
                imageAlt = line.deal.imageAlt,
                price = line.deal.price,
                limitPerPax = line.deal.limitPerPax,
                active = line.active,
                expiredAt = line.deal.expiresAt,
                metatdata = line.metadata,
                tag = line.deal.tags.firstOrNull(),
                category = line.deal.categories.firstOrNull()?.name,
                merchantName = line.deal.storeName,
            )
        },
        subTotal = response.subTotal ?: 0.0,
        total = response.total ?: 0.0,
        orderId = response.orderId.orEmpty(),
    )

    /**
     * Order fields come from response.order. Payment status and pspReference come from the order's
     * payment field by field and fall back to the transaction's. The card summary and payment
     * method both come from one card: the order payment's card if present, otherwise the
     * transaction's.
     */
    fun toOrderDetails(response: CartPaymentResponse): OrderDetails {
        val order = response.order
        val transaction = response.transaction
        // Takes the last non-null Adyen response in the list. Its resultCode becomes message, and
        // its action, if any, becomes detail.
        val adyen = transaction?.adyenResponses?.lastOrNull { it != null }
        val action = adyen?.action
        return OrderDetails(
            orderId = order?.id,
            orderNo = order?.orderNo,
            status = order?.status,
            total = order?.total,
            message = adyen?.resultCode,
            payment = OrderDetails.Payment(
                status = order?.payment?.status ?: transaction?.status,
                pspReference = order?.payment?.pspReference ?: transaction?.pspReference,
                cardSummary = (order?.payment?.card ?: transaction?.card)?.cardSummary,
                paymentMethod = (order?.payment?.card ?: transaction?.card)?.paymentMethod,
            ),
            detail = action?.let {
                // transaction is non-null here because action came from it. The title prefers
                // paymentMethodType over type, the subtitle is the action's URL and the hint is
                // the transaction's pspReference.
                OrderDetails.Detail(title = it.paymentMethodType ?: it.type, subtitle = it.url, hint = transaction.pspReference)
            },
        )
    }

    /**
     * Every deal field is null when voucherDetail or its deal is absent. dealId prefers
     * voucherDetail.dealId over the nested deal's id.
     */
    fun toVoucherDetail(response: DealsWalletItemResponse): DealsPromoData.WalletItem {
        val deal = response.voucherDetail?.deal
        // redemptionUrl is read from the response field spelled redeemptionUrl.
        return DealsPromoData.WalletItem(
            id = response.id.orEmpty(),
            code = response.code,
            type = response.type,
            dealId = response.voucherDetail?.dealId ?: deal?.id,
            name = deal?.name,
            description = deal?.description,
            imageUrl = deal?.images?.firstOrNull()?.url ?: deal?.thumbnail?.url,
            imageAlt = deal?.images?.firstOrNull()?.alt ?: deal?.thumbnail?.alt,
            merchantName = deal?.store?.name,
            orderId = response.metadata?.orderId,
            orderNo = response.metadata?.orderNo,
            expiresAt = response.expiresAt,
            assignedAt = response.assignedAt,
            redeemedAt = response.redeemedAt,
            revokedAt = response.revokedAt,
            revocationReason = response.metadata?.revocationReason,
            redemptionUrl = response.redeemptionUrl,
            content = deal?.meta?.content.orEmpty().map { DealDetail.Content(it.name, it.value) },
        )
    }

    /**
     * walletBalance takes the response's total, or 0 when it is absent; null wallet entries are
     * dropped before mapping.
     */
    fun toWallet(response: DealsWalletResponse): DealsPromoData = DealsPromoData(
        walletBalance = response.total ?: 0,
        results = response.data.orEmpty().filterNotNull().map { toVoucherDetail(it) },
    )

    /**
     * transactionId prefers orderNo and falls back to _id, while orderId is always _id.
     */
    fun toPaymentResult(response: PaymentResultResponse): PaymentResult = PaymentResultData(
        status = response.status,
        transactionId = response.orderNo ?: response._id,
        createdAt = response.createdAt,
        items = response.items.orEmpty().map {
            // dealId falls back to the nested deal's id and may still be null. Quantity, price and
            // total default to 0 and 0.0, and imageUrl falls back to the thumbnail.
            PaymentResultData.Item(
                dealId = it.dealId ?: it.deal.id,
                name = it.deal.name,
                imageUrl = it.deal.images?.firstOrNull()?.url ?: it.deal.thumbnail?.url,
                quantity = it.quantity ?: 0,
                price = it.deal.price ?: 0.0,
                total = it.total ?: 0.0,
                merchantName = it.deal.store?.name,
            )
        },
        subTotal = response.subTotal ?: 0.0,
        platformFee = response.platformFee ?: 0.0,
        totalAmount = response.total ?: 0.0,
        paymentMethod = response.payment?.card?.paymentMethod,
        paymentMethodDetail = response.payment?.card?.cardSummary,
        rewardPoints = response.earnPoints ?: 0,
        orderId = response._id,
    )
}

/**
 * Extension form of mapDeals.
 */
fun DealsResponse.toDeals(): Deal = DealsCartMapper.mapDeals(this)

/**
 * Extension form of mapDealDetail.
 */
fun DealDetailResponse.toDealDetail(): DealDetail = DealsCartMapper.mapDealDetail(this)

/**
 * Unlike mapDeals, keeps nulls as they are: a null data list stays null and null entries stay null
 * in their positions. Paging figures pass through unchanged.
 */
fun DealsCategoriesResponse.toDealsCategories(): DealsCategories = DealsCategories(
    total = total,
    skip = skip,
    limit = limit,
    data = data?.map { it?.let { d -> DealsCategories.Data(d.id, d.name, d.icon, d.pinned, d.weight) } },
)

/**
 * Keeps a null list and null entries as they are, copying each entry's query and popularity.
 */
fun DealsQuerySuggestionsResponse.toDealsQuerySuggestions(): DealsQuerySuggestions =
    DealsQuerySuggestions(data = data?.map { it?.let { d -> DealsQuerySuggestions.Data(d.query, d.popularity) } })

/**
 * The success flag passes through unchanged, null included.
 */
fun DealsRecentSearchClearResponse.toDealsRecentSearchClear(): DealsRecentSearchClear =
    DealsRecentSearchClear(success = success)

/**
 * Extension form of DealsCartMapper.toCartItem.
 */
fun DealsCart.Item.toCartItem(): CartItem = DealsCartMapper.toCartItem(this)
