/*
 * Turns a flow of nullable RawItem into a flow of nullable Charge; each collect starts the source
 * and routes it through MappedFlowTwoCollector.
 */
package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Charge
import unnamed.RawItem

class MappedFlowTwo(private val source: Flow<RawItem?>) : Flow<Charge?> {
        override suspend fun collect(collector: FlowCollector<Charge?>) {
            source.collect(MappedFlowTwoCollector(collector))
        }
    }
