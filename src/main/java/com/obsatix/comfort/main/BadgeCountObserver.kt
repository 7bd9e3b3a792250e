/*
 * Sends a BadgeCountChanged event for each non-null badge update, and uses 0 when the update
 * carries no count.
 */
package com.obsatix.comfort.main

import unnamed.BadgeCount
import unnamed.BadgeCountChanged
import androidx.lifecycle.Observer
import unnamed.kb2

internal object BadgeCountObserver : Observer<BadgeCount> {
    override fun onChanged(count: BadgeCount?) {
        if (count != null) {
            kb2.c().l(BadgeCountChanged(count.count() ?: 0))
        }
    }
}
