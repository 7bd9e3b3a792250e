/*
 * Implements the local data source with two parts: in-memory suggestion caches and database access
 * through `comfortDb`. Each suggestion cache holds one list together with the lat/lng strings it
 * was stored under. Recent addresses are written to one of two sets of parent and detail tables,
 * chosen on every call by `configRepository.isGoogleOdrdEnabled()`. Add, read and clear all check
 * the same flag, so entries saved while the flag had one value are not seen while it has the
 * other. Favourites and calendar events are passed straight through to their DAOs.
 */
package com.ralrivio.taxi_data.repository.pickupdropoff

import androidx.lifecycle.LiveData
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getSelectedAddressRef
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressDetailEntity
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressEntity
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.local.entities.RecentAddressDetailEntity
import com.ralrivio.taxi_data.local.entities.RecentAddressEntity
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.local.entities.toEntity
import org.threeten.bp.OffsetDateTime

internal class PickupDropOffLocalData(
    private val configRepository: ConfigDataContract.Repository,
    private val comfortDb: ComfortDb
): PickupDropOffDataContract.Local {
    /**
     * Holds only the most recent set, and each call to `setPickupSuggestions` overwrites the list
     * and both coordinates together.
     */
    private var pickupSuggestions: List<AddressDomain> = listOf()
    private var pickupLat: String? = null
    private var pickupLng: String? = null

    override fun getPickupSuggestions(lat: String?, lng: String?): List<AddressDomain> {
        // Matches on exact string equality, so "1.30" and "1.3" are treated as different keys, and
        // null equals null. A lookup that misses returns an empty list rather than null.
        return if (pickupLat == lat && pickupLng == lng) pickupSuggestions else listOf()
    }

    override fun setPickupSuggestions(lat: String?, lng: String?, suggestions: List<AddressDomain>) {
        this.pickupLat = lat
        this.pickupLng = lng
        this.pickupSuggestions = suggestions
    }

    private var destSuggestions: List<AddressDomain> = listOf()
    private var destLat: String? = null
    private var destLng: String? = null
    override fun getDestSuggestions(lat: String?, lng: String?): List<AddressDomain> {
        // Applies the same exact-match rule as pickup: a set at ("1.3","103.8") followed by a get
        // at ("1.3","103.9") returns an empty list.
        return if (destLat == lat && destLng == lng) destSuggestions else listOf()
    }

    override fun setDestSuggestions(lat: String?, lng: String?, suggestions: List<AddressDomain>) {
        destLat = lat
        destLng = lng
        destSuggestions = suggestions
    }

    /**
     * Uses the table set for when the flag is off. A parent row is keyed by `rootAddressRef`, and
     * one detail row is keyed by each detail's `addressRef` and linked back to the parent through
     * `parentId`.
     */
    private suspend fun addRecentAddressCN3(domain: AddressDomain) {
        val selected = domain.selectedAddressRef
        val item = comfortDb.recentAddressDetailDao().getById(id = selected)
        // If the selected detail is already stored, the method returns without writing anything,
        // so adding the same selection again does not refresh `lastUpdate`.
        if (item != null) return
        val root = domain.rootAddressRef
        val parent = RecentAddressEntity(id = root, address = domain.toEntity(), lastUpdate = OffsetDateTime.now())
        comfortDb.recentAddressDao().addRecent(recentAddress = parent)
        domain.addressDetails.forEach {
            comfortDb.recentAddressDetailDao().add(
                recentAddressDetail = RecentAddressDetailEntity(id = it.addressRef, detail = it.toEntity(), lastUpdate = OffsetDateTime.now(), parentId = parent.id)
            )
        }
    }

    /**
     * Uses the table set for when the flag is on, with the same early return when the selected
     * detail already exists. This set also stores the optional `reference` on the parent row.
     */
    private suspend fun addRecentAddressCN3Plus(domain: AddressDomain) {
        val selected = domain.selectedAddressRef
        val item = comfortDb.cn3PlusRecentAddressDetailDao().getById(id = selected)
        if (item != null) return
        val root = domain.rootAddressRef

        // parent entry
        val parent = CN3PlusRecentAddressEntity(
            id = root,
            lastUpdate = OffsetDateTime.now(),
            address = domain.toEntity(),
            reference = domain.reference?.toEntity()
        )
        comfortDb.cn3PlusRecentAddressDao().addRecent(recentAddress = parent)

        // outer address details
        val outerDetails = domain.addressDetails
        // Every top-level detail is marked `isOuterDetails = true`, which is how the read path
        // later tells these apart from the reference's details.
        val outer = outerDetails.map { addressDetail ->
            CN3PlusRecentAddressDetailEntity(
                id = addressDetail.addressRef,
                parentId = parent.id,
                lastUpdate = OffsetDateTime.now(),
                detail = addressDetail.toEntity(),
                isOuterDetails = true
            )
        }
        outer.forEach(comfortDb.cn3PlusRecentAddressDetailDao()::add)

        // reference address details
        val reference = domain.reference
        // When there is a reference, its details are stored with the flag set to false. If either
        // the reference or its `addressDetails` is null, no inner rows are written.
        if (reference != null) {
            val inner = reference.addressDetails?.map {
                CN3PlusRecentAddressDetailEntity(
                    id = it.addressRef,
                    parentId = parent.id,
                    lastUpdate = OffsetDateTime.now(),
                    detail = it.toEntity(),
                    isOuterDetails = false
                )
            }
            inner?.forEach(comfortDb.cn3PlusRecentAddressDetailDao()::add)
        }
    }

    override suspend fun addRecentAddress(domain: AddressDomain) {
        // The flag is read again on every call rather than cached, so the table set used follows
        // the current configuration.
        if (configRepository.isGoogleOdrdEnabled()) addRecentAddressCN3Plus(domain = domain)
        else addRecentAddressCN3(domain = domain)
    }

    private fun getRecentAddressesCN3(): List<AddressDomain> {
        val rep = comfortDb.recentAddressDao().getAll()
        // Adds the stored detail rows into the loaded entity's own `addressDetails` list and then
        // converts it. This relies on that list being mutable.
        return rep.map { item ->
            item.address.address.addressDetails.addAll(item.details.map { it.addressDetail })
            item.address.address.toDomain()
        }
    }

    private fun getRecentAddressesCN3Plus(): List<AddressDomain> {
        val rep = comfortDb.cn3PlusRecentAddressDao().getAll()
        // Reattaches the stored reference to the outer address and splits the detail rows by
        // `isOuterDetails`: true rows go to the outer address and false rows go to the reference.
        // If the reference is null, the inner rows are dropped.
        return rep.map { item ->
            item.address.outer.reference = item.address.reference
            item.address.outer.addressDetails.addAll(item.details.filter { it.isOuterDetails }.map { it.details })
            item.address.reference?.addressDetails?.addAll(item.details.filter { !it.isOuterDetails }.map { it.details })
            item.address.outer.toDomain()
        }
    }

    override suspend fun getRecentAddresses(): List<AddressDomain> {
        val isCN3PlusEnabled = configRepository.isGoogleOdrdEnabled()
        return if (isCN3PlusEnabled) getRecentAddressesCN3Plus()
        else getRecentAddressesCN3()
    }

    override suspend fun clearRecentAddresses() {
        val isCN3PlusEnabled = configRepository.isGoogleOdrdEnabled()
        // Only the active table set is cleared, both parent and detail tables. The other set keeps
        // its rows.
        if (isCN3PlusEnabled) {
            comfortDb.cn3PlusRecentAddressDao().clear()
            comfortDb.cn3PlusRecentAddressDetailDao().clear()
        } else {
            comfortDb.recentAddressDao().clear()
            comfortDb.recentAddressDetailDao().clear()
        }
    }

    override fun getFavourites(): List<FavouriteEntity> {
        return comfortDb.favouritesDao().getFavourites()
    }

    override fun getFavouritesLiveData(): LiveData<List<FavouriteEntity>> {
        return comfortDb.favouritesDao().getFavouritesLiveData()
    }

    override fun deleteFavourite(id: String) {
        return comfortDb.favouritesDao().deleteFavourite(id)
    }

    override fun replaceFavourites(favouriteList: List<FavouriteEntity>) {
        // Deletes everything and then inserts the new list, so passing an empty list leaves no
        // favourites stored.
        comfortDb.favouritesDao().deleteFavourites()
        comfortDb.favouritesDao().insertFavourites(*favouriteList.toTypedArray())
    }

    override suspend fun getUpcomingCalendarEvents(startTime: Long, endTime: Long): List<CalendarEventEntity> {
        // Passes the bounds to the DAO unchanged, and whether they are inclusive is decided by
        // that query.
        return comfortDb.calendarEventDao().getEventsWithinThisTimeFrame(startTime, endTime)
    }
}
