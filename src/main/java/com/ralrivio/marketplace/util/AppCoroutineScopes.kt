package com.ralrivio.marketplace.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The marketplace's work that outlives a screen (a document's download, a search keyword's save). */
object AppCoroutineScopes {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
