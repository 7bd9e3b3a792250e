/*
 * Declares four location lookups, each returning a Flow of Result values, so callers collect their
 * outcomes instead of receiving a direct return value.
 */
package com.ralrivio.core.marketplace.data.repositories.location

import com.ralrivio.core.marketplace.data.model.AddressResult
import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.core.marketplace.data.model.location.GeoLocation
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.marketplace.data.model.params.AutoCompleteLocationParams
import com.ralrivio.core.marketplace.data.model.params.GetCurrentAddressParams
import com.ralrivio.core.marketplace.data.model.params.GetPlaceDetailsParams
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow

interface LocationSearchRepository {

    /**
     * Each emitted Result wraps a single AddressResult, not a list.
     */
    fun getCurrentAddress(params: GetCurrentAddressParams): Flow<Result<AddressResult>>

    /**
     * Each emission carries the whole suggestion list inside one Result.
     */
    fun searchAutocompleteLocation(params: AutoCompleteLocationParams): Flow<Result<List<AutoCompleteLocation>>>

    fun getPlaceDetails(params: GetPlaceDetailsParams): Flow<Result<GeoLocation>>

    /**
     * Unlike the other three methods, this one takes a plain String instead of a params object.
     */
    fun searchLocationByName(nameOrAddress: String): Flow<Result<List<SearchLocation>>>

}
