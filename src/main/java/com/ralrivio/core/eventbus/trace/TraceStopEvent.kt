/*
 * Event posted to ask TraceTracker to stop a named trace.
 */
package com.ralrivio.core.eventbus.trace

data class TraceStopEvent(val trace: String)
