/*
 * An empty class with no fields or methods to read.
 */
package com.ixrovel.themelibrary;

public final class R$raw {
}
