/*
 * Links a child ID to a parent ID, and the composite key stores each pair only once.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

import androidx.room.Entity

@Entity(primaryKeys = ["childId", "parentID"])
data class UICrossRefEntity(
    var childId: String,
    var parentID: String,
)
