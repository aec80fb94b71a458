/*
 * Holds a single mutable public static int menu identifier, menu_a.
 */
package com.example.common_player;

public final class R$menu {
    public static int menu_a = 2131689479;
}
