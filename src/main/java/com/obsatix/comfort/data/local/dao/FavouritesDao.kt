/*
 * Stores favourite places, replacing rows on conflict. Home and work entries are found by a
 * literal address value and single entries by favouriteID, and the table can also be counted or
 * streamed as a whole list.
 */
package com.obsatix.comfort.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.FavouriteEntity
import io.reactivex.Flowable

@Dao
interface FavouritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavourites(vararg entity: FavouriteEntity)

    /**
     * Matches the literal text 'home' in address and takes at most one row; null when none does.
     */
    @Query("SELECT * FROM favourite WHERE address = 'home' LIMIT 1")
    fun getHome(): FavouriteEntity?

    @Query("SELECT * FROM favourite WHERE address = 'work' LIMIT 1")
    fun getWork(): FavouriteEntity?

    @Query("SELECT * FROM favourite")
    fun getFavouritesFlowable(): Flowable<List<FavouriteEntity>>

    /**
     * Room re-runs this query whenever the favourite table changes and posts the new list to
     * observers.
     */
    @Query("SELECT * FROM favourite")
    fun getFavouritesLiveData(): LiveData<List<FavouriteEntity>>

    @Query("SELECT count(*) FROM favourite")
    fun getFavouritesCount(): Int

    /**
     * A null favouriteId binds SQL NULL, and an = comparison with NULL matches no row, so the
     * result is null.
     */
    @Query("SELECT * FROM favourite WHERE favouriteID = :favouriteId LIMIT 1")
    fun getFavourite(favouriteId: String?): FavouriteEntity?

    @Query("DELETE FROM favourite WHERE favouriteID = :favouriteId")
    fun deleteFavourite(favouriteId: String)

    /**
     * Empties the whole table, unlike deleteFavourite, which removes only rows with a matching id.
     */
    @Query("DELETE FROM favourite")
    fun deleteFavourites()
}
