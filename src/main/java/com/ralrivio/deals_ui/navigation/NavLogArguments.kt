package com.ralrivio.deals_ui.navigation

import android.os.Bundle

/**
 * A navigation Bundle as the log's argument map: every key with a non-null value, shown as text.
 */
fun Bundle.toLogArguments(): Map<String, Any> =
    keySet().mapNotNull { key -> @Suppress("DEPRECATION") get(key)?.let { key to it.toString() } }.toMap()
