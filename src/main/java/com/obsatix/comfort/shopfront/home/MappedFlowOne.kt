/*
 * Adapts an untyped source flow into a Flow of Item, collecting the source through a
 * MappedFlowOneCollector wrapped around the downstream collector.
 */
package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Item

class MappedFlowOne (private val source: Flow<Any?>) : Flow<Item> {
    override suspend fun collect(collector: FlowCollector<Item>) {
        source.collect(MappedFlowOneCollector(collector))
    }
}
