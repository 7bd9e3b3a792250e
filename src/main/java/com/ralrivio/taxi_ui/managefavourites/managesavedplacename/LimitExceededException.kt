/*
 * Exception type with no fields, message or cause, so only its type tells callers anything.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

class LimitExceededException : Exception()
