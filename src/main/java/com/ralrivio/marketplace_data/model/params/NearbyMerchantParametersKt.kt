/*
 * Flags nearby searches with more than one filter; zero or one gives false.
 */
@file:JvmName("NearbyMerchantParametersKt")

package com.ralrivio.marketplace_data.model.params

fun NearbyMerchantParameters.isMultipleFilters() = filters.size > 1
