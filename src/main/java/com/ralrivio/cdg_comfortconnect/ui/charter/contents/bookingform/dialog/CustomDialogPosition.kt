/*
 * Two dialog placements: bottom or top.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.dialog

enum class CustomDialogPosition {

	BOTTOM,
	TOP;
}
