package com.ralrivio.marketplace_data.model

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantDeal
import com.ralrivio.core.utils.moshi

/** The merchant's deals, which MarketplaceMerchant keeps as the raw JSON values of `deals`, read as MerchantDeal. */
val MarketplaceMerchant.dealsObject: List<MerchantDeal>?
    get() = deals?.mapNotNull { moshi.adapter(MerchantDeal::class.java).fromJsonValue(it) }
