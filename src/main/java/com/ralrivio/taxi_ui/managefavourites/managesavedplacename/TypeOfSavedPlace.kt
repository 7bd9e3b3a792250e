/*
 * Three fixed categories a saved place can be assigned.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

enum class TypeOfSavedPlace {
    HOME,
    WORK,
    OTHER
}
