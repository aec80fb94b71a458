/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.fastcharging;

public final class R$string {
}
