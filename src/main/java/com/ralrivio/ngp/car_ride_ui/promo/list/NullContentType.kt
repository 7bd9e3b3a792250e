package com.ralrivio.ngp.car_ride_ui.promo.list

// Default content type of a lazy list item: none.
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item reports null, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
