/*
 * Holds two integer caps, one for journey favourites and one for saved ones.
 */
package com.ralrivio.core.base

object MaximumFavourites {
    const val MAX_JOURNEY: Int = 10
    const val MAX_SAVED: Int = 17
}
