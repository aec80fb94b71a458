/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.common_player;

public final class R$dimen {
}
