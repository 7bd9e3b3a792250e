/*
 * Declares an empty class with no fields or methods.
 */
package com.obsatix.comfort.Parser;

public class Testing{
}
