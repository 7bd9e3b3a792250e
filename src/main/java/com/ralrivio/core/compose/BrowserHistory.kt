package com.ralrivio.core.compose

/**
 * Remembers which back-stack entries were redirect sources so that a web back press can
 * skip over them.
 */
internal class BrowserHistory<Key : Any> {
    /**
     * Once a key is added, this class never removes it.
     */
    private val redirectHops = mutableSetOf<Key>()

    /**
     * The entry index to step back to on a web back press: the topmost entry that isn't a
     * redirect hop, or `null` when every remaining entry is one.
     */
    fun backTargetIndex(backKeys: List<Key>): Int? {
        // Scans from the top of the stack downward, so the nearest entry that isn't a redirect hop
        // wins. An empty list yields null.
        var i = backKeys.lastIndex
        while (i >= 0) {
            if (backKeys[i] !in redirectHops) return i
            i--
        }
        return null
    }

    fun isRedirectSource(key: Key): Boolean = key in redirectHops

    fun noteRedirectSource(key: Key?) {
        if (key != null) redirectHops.add(key)
    }
}
