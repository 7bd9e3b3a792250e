/*
 * Two fulfilment kinds, declared Serializable so they can be passed through Java serialization.
 */
package com.ralrivio.marketplace_data.model

import java.io.Serializable

enum class FulfilmentType : Serializable {
    ANY_TIME, CUSTOM
}
