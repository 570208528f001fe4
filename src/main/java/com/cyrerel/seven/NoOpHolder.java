/*
 * An empty abstract class that declares no members and no behavior.
 */
package com.cyrerel.seven;

public abstract class NoOpHolder {
}
