@file:JvmName("ToolbarEntityKt")

package com.ralrivio.taxi_data.local.entities.comfortprotect

import com.ralrivio.core.model.taxi.ToolbarDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper
import com.ralrivio.taxi_data.local.entities.toBadgeType
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.local.entities.toEntity

/**
 * badgeType crosses as its value property, not its enum name. toEntity turns it back with
 * toBadgeType, so the two conversions must stay inverse.
 */
@DomainMapper
fun ToolbarEntity.toDomain(): ToolbarDomain = ToolbarDomain(
    title = title,
    icon = icon,
    url = url,
    badge = badge,
    badgeno = badgeno,
    badgeType = badgeType.value,
    promos = promos.map { it.toDomain() }
)

@EntityMapper
fun ToolbarDomain.toEntity(): ToolbarEntity = ToolbarEntity(
    title = title,
    icon = icon,
    url = url,
    badge = badge,
    badgeno = badgeno,
    badgeType = badgeType.toBadgeType(),
    promos = promos.map { it.toEntity() }
)
