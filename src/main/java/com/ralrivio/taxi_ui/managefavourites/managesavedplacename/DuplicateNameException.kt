/*
 * Exception type that carries one read-only refId string and sets no message or cause.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

class DuplicateNameException(val refId: String) : Exception()
