/*
 * Item styles: Emphasis gives a list row a larger title.
 */
package com.ralrivio.accompanist.designsystem.component.list

enum class CdgZigInteractiveItemType {
    Emphasis, Normal
}
