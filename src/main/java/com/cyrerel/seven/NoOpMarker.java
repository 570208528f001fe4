/*
 * Declares an abstract class with an empty body and no members.
 */
package com.cyrerel.seven;

public abstract class NoOpMarker {
}
