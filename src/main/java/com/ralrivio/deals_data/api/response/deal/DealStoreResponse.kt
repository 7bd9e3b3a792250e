/*
 * Describes a store attached to a deal: its identity, status, name, merchants, website, challenge
 * code, timestamps and address. Every field is nullable, so absent keys yield null rather than a
 * failure, and the JSON key _id maps to id.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealStoreResponse(
    @param:Json(name = "_id")
    val id: String?,
    @param:Json(name = "active")
    val active: Boolean?,
    @param:Json(name = "name")
    val name: String?,
    @param:Json(name = "merchants")
    val merchants: List<DealMerchantResponse?>?,
    @param:Json(name = "website")
    val website: String?,
    @param:Json(name = "challengeCode")
    val challengeCode: String?,
    @param:Json(name = "updatedAt")
    val updatedAt: String?,
    @param:Json(name = "createdAt")
    val createdAt: String?,
    @param:Json(name = "address")
    val address: String?,
)
