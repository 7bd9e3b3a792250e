/*
 * Lists the categories an address can be filed under, each with fixed English display text in
 * label; the selected value is passed to onAddressTypeSelected.
 */
package com.obsatix.comfort.feedback

enum class AddressType(val label: String) {
    TAXI_STAND("Taxi Stand"),
    LRT("LRT"),
    HOTEL("Hotel"),
    MRT("MRT"),
    HOSPITAL("Hospital"),
    PLACE_OF_WORSHIP("Place of worship"),
    INDUSTRIAL_BUILDING("Industrial Building"),
    HDB_BUILDING("HDB Building"),
    EXECUTIVE_CONDOMINIUM("Executive Condominium"),
    STANDARD("Standard"),
    /**
     * This one option's label covers both residential and commercial blocks.
     */
    BLOCK("Block(Residential/Commercial)"),
    APARTMENT("Apartment"),
    CONDOMINIUM("Condominium")
}
