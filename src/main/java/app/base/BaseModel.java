/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.base;

public abstract class BaseModel {

}
