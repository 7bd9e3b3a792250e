/*
 * Contract for starting and stopping performance traces by name.
 */
package com.ralrivio.core.perf

interface PerformanceManager {
    fun startTrace(trace: String)
    fun stopTrace(trace: String)
}
