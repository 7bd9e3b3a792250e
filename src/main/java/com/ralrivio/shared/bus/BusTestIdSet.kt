package com.ralrivio.shared.bus

import androidx.compose.runtime.compositionLocalOf
import com.ralrivio.shared.bus.BusTestIdSet

/**
 * There is no default: reading this without a provider above throws.
 */
public val LocalBusTestIdSet =
    compositionLocalOf<BusTestIdSet> { error("CompositionLocal BusTestIdSet not present") }
