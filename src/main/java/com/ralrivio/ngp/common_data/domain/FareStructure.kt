/*
 * A named fare section holding its fare groups and a filterable flag.
 */
package com.ralrivio.ngp.common_data.domain

data class FareStructure(
    val sectionCode: String,
    val sectionName: String,
    val sectionInfo: String,
    val isFilterable: Boolean,
    val groups: List<FareGroup>
)
