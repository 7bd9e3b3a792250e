// Stand-in for the Datadog Android SDK v1 tracer (dd-sdk-android 1.x, not served): an OpenTracing tracer that
// records nothing (OpenTracing's no-op tracer).
package com.datadog.android.tracing

import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

class AndroidTracer private constructor(tracer: Tracer) : Tracer by tracer {
    class Builder {
        fun build() = AndroidTracer(NoopTracerFactory.create())
    }
}
