package com.obsatix.comfort.shopfront.home

import kotlin.jvm.functions.Function0

/** Chip click action that does nothing. */
internal object ChipsNoOpAction : Function0<Unit> {
    /**
     * Holds no state, so one shared object instance serves every caller.
     */
    override fun invoke() {}
}
