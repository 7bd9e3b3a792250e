/*
 * Contract for registering launcher shortcuts and streaming favourites while pruning stale ones.
 */
package com.ralrivio.taxi_data.repository.shortcut

import com.ralrivio.core.model.taxi.FavouriteDomain
import kotlinx.coroutines.flow.Flow

interface ShortcutRepository {
    fun addShortcut(entity: FavouriteDomain)
    fun syncShortcuts(): Flow<List<FavouriteDomain>>
}
