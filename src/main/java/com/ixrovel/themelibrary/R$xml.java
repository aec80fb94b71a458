/*
 * An empty class, with no values to read.
 */
package com.ixrovel.themelibrary;

public final class R$xml {
}
