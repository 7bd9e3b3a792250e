/*
 * Data class wrapping a ToolbarDomain; equality is decided by that value.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.ToolbarDomain

data class ToolbarItemSelectedEvent(val toolbarDomain: ToolbarDomain)
