package com.ralrivio.core.util.result

/** True for a Success, whatever data it holds. */
val Result<*>.isSuccess: Boolean
    get() = succeeded()

/** The throwable behind a result that is not a Success: the Error's own, else one naming the state. */
fun Result<*>.toException(): Throwable =
    getErrorOrNull() ?: IllegalStateException("Result is not an error: $this")

/** Turns a result that did not succeed into the throwable its callers rethrow. */
object ResultErrors {
    fun asThrowable(result: Result<*>): Throwable = result.toException()
}

/** The same, under the name the zig-around trip-status use case calls. */
object ResultExceptions {
    fun toException(result: Result<*>): Throwable = result.toException()
}
