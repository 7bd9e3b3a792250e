package com.obsatix.comfort.promocode.compose

/**
 * Maps a lazy list index to the content type of the item at that index.
 */
class ItemTypeLookup(
    private val typeOf: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Unlike the key lookup, a null content type is allowed here.
     */
    override fun invoke(index: Int): Any? {
        return typeOf(items[index])
    }
}
