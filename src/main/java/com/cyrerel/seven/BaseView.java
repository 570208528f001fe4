/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.cyrerel.seven;

public abstract class BaseView {
}
