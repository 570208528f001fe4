/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.cyrerel.seven;

public abstract class NoOpBase {
}
