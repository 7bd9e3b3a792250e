/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.network;

public abstract class NetworkBase {

}
