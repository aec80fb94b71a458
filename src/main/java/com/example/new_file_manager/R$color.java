/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.new_file_manager;

public final class R$color {
}
