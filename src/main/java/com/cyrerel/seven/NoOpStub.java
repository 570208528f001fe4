/*
 * An abstract class with no members, so it carries no behavior.
 */
package com.cyrerel.seven;

public abstract class NoOpStub {
}
