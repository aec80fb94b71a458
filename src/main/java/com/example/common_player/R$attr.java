/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.example.common_player;

public final class R$attr {
}
