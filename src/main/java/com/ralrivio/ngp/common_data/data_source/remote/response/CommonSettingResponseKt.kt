/*
 * Turns a setting response into typed configuration by taking the first entry's value string and
 * parsing it as JSON with the Moshi instance from provideMoshi. Each extension builds a Moshi
 * adapter for its target shape (a list, a map of lists, a map or a plain object). Each falls back
 * to an empty result when parsing returns null. All except toWACountryResponse catch any
 * exception, so malformed JSON or an empty data list yields the default instead of a crash.
 */
@file:JvmName("CommonSettingResponseKt")

package com.ralrivio.ngp.common_data.data_source.remote.response

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.ngp.common_data.domain.AccountSupportLinkConfig
import com.squareup.moshi.Types

import timber.log.Timber

fun CommonSettingItemResponse.toWACountryResponse(): List<WACountryResponse> {
    return provideMoshi()
        .adapter<List<WACountryResponse>>(Types.newParameterizedType(List::class.java, WACountryResponse::class.java))
        .fromJson(value) ?: emptyList()
}

fun CommonSettingResponse.toWACountryResponse(): List<WACountryResponse> {
    // first() throws NoSuchElementException when data is empty, and parse errors are not caught
    // here, so callers see both.
    return data.first().toWACountryResponse()
}

fun CommonSettingResponse.toAccountSupportLinkConfig(): AccountSupportLinkConfig {
    return try {
        // A missing first entry becomes an empty string, which Moshi rejects with an exception, so
        // the catch below returns the default.
        provideMoshi().adapter(AccountSupportLinkConfig::class.java).fromJson(data.firstOrNull()?.value ?: "") ?: AccountSupportLinkConfig()
    } catch (_: Exception) {
        AccountSupportLinkConfig()
    }
}

fun CommonSettingResponse.toFeedbackTypesListResponse(): Map<String, List<FeedbackTypeResponse>> {
    return try {
        provideMoshi().adapter<Map<String, List<FeedbackTypeResponse>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, FeedbackTypeResponse::class.java)))
            .fromJson(data.firstOrNull()?.value ?: "") ?: emptyMap()
    } catch (e: Exception) {
        Timber.e(e)
        emptyMap()
    }
}

fun CommonSettingResponse.toSecurityPromptConfigList(): List<SecurityPromptConfigResponse> {
    return try {
        provideMoshi().adapter<List<SecurityPromptConfigResponse>>(Types.newParameterizedType(List::class.java, SecurityPromptConfigResponse::class.java))
            .fromJson(data.firstOrNull()?.value ?: "") ?: emptyList()
    } catch (e: Exception) {
        Timber.e(e)
        emptyList()
    }
}

fun CommonSettingResponse.toSfGridMap(): Map<String, SfGridDimensionResponse> {
    return try {
        provideMoshi().adapter<Map<String, SfGridDimensionResponse>>(Types.newParameterizedType(Map::class.java, String::class.java, SfGridDimensionResponse::class.java))
            .fromJson(data.firstOrNull()?.value ?: "") ?: emptyMap()
    } catch (e: Exception) {
        Timber.e(e)
        emptyMap()
    }
}
