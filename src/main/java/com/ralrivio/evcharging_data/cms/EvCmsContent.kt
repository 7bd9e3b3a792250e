package com.ralrivio.evcharging_data.cms

import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A map app's CMS entry: its key, shown name, icon and link template. */
data class CmsMapApp(val packageName: String, val name: String, val iconUrl: String, val urlTemplate: String)

/** The icon URL of each CMS entry [keys] names (e.g. "icon-ccs"); a key without an entry maps to "". */
fun CmsRepository.getContents(keys: List<String>): Flow<Map<String, String>> = flow {
    emit(keys.distinct().associateWith { getIconUrl(it) })
}

suspend fun CmsRepository.getIconUrl(key: String): String = getStringByKey(key)?.icon.orEmpty()

/** The map apps stored in the CMS under [keys], in that order; keys without an entry are skipped. */
fun CmsRepository.getMapApps(vararg keys: String): Flow<List<CmsMapApp>> = flow {
    emit(keys.mapNotNull { key ->
        getStringByKey(key)?.let { CmsMapApp(key, it.title, it.icon, it.forceOverrideLink.orEmpty()) }
    })
}

/**
 * One CMS entry of the charging screens (welcome screen, labels, "no data" message): its key, title, text
 * ([description], also as [rawJson], the rich text the welcome screen parses) and, for a label, its [value].
 */
data class ErrorResponse2(
    val key: String,
    val title: String,
    val description: String,
    val rawJson: String,
    val value: String,
)

private fun com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem.toEntry(): ErrorResponse2 {
    val text = items.firstOrNull()?.description ?: subtitle
    return ErrorResponse2(key = key, title = title, description = text, rawJson = text, value = title)
}

/** The CMS entry [key], or null while the CMS holds none. */
fun CmsRepository.getEntry(key: String): Flow<ErrorResponse2?> = flow { emit(getStringByKey(key)?.toEntry()) }

/** The CMS entries [keys] names that exist, in that order. */
fun CmsRepository.getEntries(vararg keys: String): Flow<List<ErrorResponse2>> = flow {
    emit(keys.mapNotNull { getStringByKey(it)?.toEntry() })
}

/** The text of the CMS entry [key] (terms, FAQ), or null. */
fun CmsRepository.getContent(key: String): Flow<String?> = flow { emit(getStringByKey(key)?.toEntry()?.description) }
