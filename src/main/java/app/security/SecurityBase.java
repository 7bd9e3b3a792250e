/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.security;

public abstract class SecurityBase {

}
