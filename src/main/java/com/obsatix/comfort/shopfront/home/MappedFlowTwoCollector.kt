/*
 * Converts each upstream value with ChargeMapper before passing it downstream, keeping emission
 * order and passing nulls through.
 */
package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Charge
import unnamed.ChargeMapper
import unnamed.RawItem

class MappedFlowTwoCollector<T>(private val collector: FlowCollector<Charge?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast requires every value to be a RawItem or null; a null skips the mapper and
            // emits null.
            val mapped = (value as RawItem?)?.let {
                ChargeMapper.toCharge(it)
            }
            collector.emit(mapped)
        }
    }
