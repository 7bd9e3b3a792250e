/*
 * Data class wrapping one PromoDomain; its equals and hashCode delegate to that value.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.PromoDomain

data class PromoCodeSelectedEvent(val promoDomain: PromoDomain)
