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
