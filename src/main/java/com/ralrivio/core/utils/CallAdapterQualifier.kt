/*
 * Enum with a single constant, NGP_ERROR_CALL_ADAPTER, naming a call adapter.
 */
package com.ralrivio.core.utils

enum class CallAdapterQualifier {
    NGP_ERROR_CALL_ADAPTER
}
