package com.obsatix.comfort.promocode.compose

/**
 * Maps a lazy list index to the key of the item at that index.
 */
class ItemKeyLookup(
    private val keyOf: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * keyOf must return non-null, and an index outside items throws.
     */
    override fun invoke(index: Int): Any {
        return keyOf(items[index])
    }
}
