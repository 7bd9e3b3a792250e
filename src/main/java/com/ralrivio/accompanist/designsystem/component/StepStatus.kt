/*
 * Internal step status: incomplete, completed or current.
 */
package com.ralrivio.accompanist.designsystem.component

internal enum class StepStatus { Incomplete, Completed, Current }
