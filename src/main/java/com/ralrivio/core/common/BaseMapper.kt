/*
 * Declares a two-way conversion between an Entity type and a Domain type.
 */
package com.ralrivio.core.common

interface BaseMapper<Entity, Domain> {
    fun toEntity(data: Domain): Entity
    fun toDomain(data: Entity): Domain
}
