/*
 * Mirrors saved favourites as Android launcher dynamic shortcuts. addShortcut reports use of a
 * known shortcut or adds one that deep-links to getARide with the favourite's id. syncShortcuts
 * turns each emission of the favourites table into domain objects and prunes dynamic shortcuts of
 * deleted favourites. A missing ShortcutManager turns every shortcut call into a no-op.
 */
package com.ralrivio.taxi_data.repository.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import androidx.core.content.getSystemService
import com.ralrivio.core.annotation.Open
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Open
class ShortcutRepositoryImpl(
    private val context: Context,
    private val db: ComfortDb
) : ShortcutRepository {
    override fun addShortcut(entity: FavouriteDomain) {
        val shortcutManager = context.getSystemService<ShortcutManager>()
        // Home and work favourites only report use of the fixed ids "go_to_home" and "go_to_work",
        // and no dynamic shortcut is created for them.
        if (entity.home) {
            shortcutManager?.reportShortcutUsed("go_to_home")
            return
        }
        if (entity.work) {
            shortcutManager?.reportShortcutUsed("go_to_work")
            return
        }

        val shortcuts = shortcutManager?.dynamicShortcuts ?: mutableListOf()
        // A favourite already present as a dynamic shortcut, matched by id, only has its use
        // reported.
        val existingShortcut = shortcuts.find { entity.id == it.id }
        if (existingShortcut != null) {
            shortcutManager?.reportShortcutUsed(existingShortcut.id)
            return
        }

        // With two or more dynamic shortcuts, the one with the oldest lastChangedTimestamp is
        // removed before adding. For example, of shortcuts changed at 100 and 200, the one at 100
        // goes.
        if (shortcuts.size >= 2) {
            if (shortcuts.size > 1) {
                shortcuts.sortBy { it.lastChangedTimestamp }
            }

            val oldShortcuts = listOf(shortcuts[0].id)
            shortcutManager?.removeDynamicShortcuts(oldShortcuts)
        }

        // The journey icon needs a non-blank pickup and a non-null, non-blank destination, and
        // otherwise the map marker is used.
        val icon = if (entity.pickupAddressRefId.isNotBlank() && !entity.destinationAddressRefId.isNullOrBlank()) {
            Icon.createWithResource(context, com.ralrivio.core.R.drawable.ic_journey)
        } else {
            Icon.createWithResource(context, com.ralrivio.core.R.drawable.ic_map_marker)
        }

        val newShortcut = ShortcutInfo.Builder(context, entity.id)
            .setShortLabel(entity.name)
            .setLongLabel(entity.name)
            .setIcon(icon)
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("comfortdelgrotaxi://?action=getARide&id=${entity.id}")
                )
            )
            .build()
        shortcutManager?.addDynamicShortcuts(listOf(newShortcut))
    }

    override fun syncShortcuts(): Flow<List<FavouriteDomain>> {
        return db.favouritesDao().getFavouritesFlow()
            .map {
                // An empty emission skips pruning, so dynamic shortcuts stay untouched when no
                // favourites remain.
                if (it.isNotEmpty()) {
                    val entityIds = it.map { entity -> entity.id }
                    val shortcutManager = context.getSystemService<ShortcutManager>()
                    val shortcutsToRemove = getShortcutsToRemove(shortcutManager, entityIds)
                    shortcutManager?.removeDynamicShortcuts(shortcutsToRemove)
                }
                it.map { entity -> entity.toDomain() }
            }
    }

    /**
     * Returns ids of dynamic shortcuts not in ids, and an empty list without a ShortcutManager.
     */
    private fun getShortcutsToRemove(shortcutManager: ShortcutManager?, ids: List<String?>): List<String> {
        val shortcuts = shortcutManager?.dynamicShortcuts ?: listOf()
        return shortcuts.filter { it.id !in ids }.map { it.id }
    }
}
