/*
 * Groups two enums that both define CN3Plus yet remain distinct types.
 */
package com.ralrivio.taxi_data.di

interface CN3PlusCompatQualifier {
    enum class Remote {
        CN3Plus
    }
    enum class Repository {
        CN3Plus,
        Compat
    }

}
