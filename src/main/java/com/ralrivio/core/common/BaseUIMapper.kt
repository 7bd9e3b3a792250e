/*
 * Like BaseMapper, but also adds a one-way conversion from Domain to a UI type.
 */
package com.ralrivio.core.common

interface BaseUIMapper<Domain, Entity, UI> {
    fun toUI(data: Domain): UI
    fun toEntity(data: Domain): Entity
    fun toDomain(data: Entity): Domain
}
