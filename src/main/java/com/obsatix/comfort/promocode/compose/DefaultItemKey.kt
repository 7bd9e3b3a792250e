package com.obsatix.comfort.promocode.compose

// Default per-item lambda of the lazy list: yields null for every item.
object DefaultItemKey : (Any?) -> Any? {
    /**
     * Gives the same result for every item, including null, without reading the item.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
