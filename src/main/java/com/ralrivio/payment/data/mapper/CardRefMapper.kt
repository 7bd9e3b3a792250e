/*
 * Builds existing-card requests from stored card references, copying only cardRegRef; the list
 * form keeps order and returns an empty list for none.
 */
package com.ralrivio.payment.data.mapper

import com.ralrivio.payment.data.remote.request.ExistingCardRequest
import com.ralrivio.taxi_data.local.entities.CardRefEntity

object CardRefMapper {

    fun toRequest(entity: CardRefEntity): ExistingCardRequest {
        return ExistingCardRequest(cardRegRef = entity.cardRegRef)
    }

    fun toRequests(entities: List<CardRefEntity>): List<ExistingCardRequest> {
        return entities.map { toRequest(it) }
    }

}
