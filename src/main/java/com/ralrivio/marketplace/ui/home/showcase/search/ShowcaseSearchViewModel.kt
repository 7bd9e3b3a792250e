/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.ralrivio.marketplace.ui.home.showcase.search

import androidx.lifecycle.ViewModel

class ShowcaseSearchViewModel : ViewModel() {

}
