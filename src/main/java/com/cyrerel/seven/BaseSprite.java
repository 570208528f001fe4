/*
 * Declares an abstract base type that has no fields or methods.
 */
package com.cyrerel.seven;

public abstract class BaseSprite {
}
