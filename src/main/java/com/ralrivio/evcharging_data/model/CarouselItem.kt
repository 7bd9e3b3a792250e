/*
 * Carousel entry with a title and image URL; getEmpty returns one shared instance rather than a
 * new object per call.
 */
package com.ralrivio.evcharging_data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CarouselItem(
    val title: String,
    val imgUrl: String,
) : Serializable {
    companion object {
        private val EMPTY = CarouselItem("","")

        fun getEmpty(): CarouselItem = EMPTY
    }
}
