/*
 * Event posted to ask TraceTracker to start a named trace.
 */
package com.ralrivio.core.eventbus.trace

data class TraceStartEvent(val trace: String)
