/*
 * Turns stored card references into ExistingCardRequest objects, which carry only cardRegRef,
 * either one at a time or as a list.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.request.ExistingCardRequest
import com.ralrivio.taxi_data.local.entities.CardRefEntity

object CardRefMapper {
    fun map(entity: CardRefEntity) = ExistingCardRequest(
        entity.cardRegRef,
    )

    /**
     * Output order matches input order, and an empty input gives an empty list.
     */
    fun map(entities: List<CardRefEntity>): List<ExistingCardRequest> {
        val list = mutableListOf<ExistingCardRequest>()
        entities.forEach {
            list.add(map(it))
        }

        return list
    }
}
