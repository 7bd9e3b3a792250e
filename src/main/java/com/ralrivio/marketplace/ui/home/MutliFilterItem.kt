/*
 * Declares an empty singleton object that holds no state or behaviour.
 */
package com.ralrivio.marketplace.ui.home

object MutliFilterItem {

}
