/*
 * Subclasses must call invoke with a scope before using sliceScope, which otherwise throws as
 * uninitialized.
 */
package com.ralrivio.core.delegate

import kotlinx.coroutines.CoroutineScope

abstract class DelegateScopeHelper {
    protected lateinit var sliceScope: CoroutineScope

    operator fun invoke(scope: CoroutineScope) {
        sliceScope = scope
        afterInit()
    }

    fun afterInit() {}
}
