/*
 * Stateless singleton MobileValidation case, matched with `is` or by identity.
 */
package com.obsatix.comfort.editprofile.editmobile

object Valid : MobileValidation
