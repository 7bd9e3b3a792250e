/*
 * Holds a list of addresses together with a list of matched polygons.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.NgpAddress

data class AddressWithBoundary(
    val address: List<NgpAddress>,
    val polygons: List<MatchedPolygon>
)
