/*
 * Abstract class with no members and no behavior of its own.
 */
package com.obtafen;

public abstract class BaseAdLoader {
}
