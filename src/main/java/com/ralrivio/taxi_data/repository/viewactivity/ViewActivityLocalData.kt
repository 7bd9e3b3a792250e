/*
 * Implements the local contract, which has no members, so it holds no state.
 */
package com.ralrivio.taxi_data.repository.viewactivity

class ViewActivityLocalData : ViewActivityDataContract.Local {
}
