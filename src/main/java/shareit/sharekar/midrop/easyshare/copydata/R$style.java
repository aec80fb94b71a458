/*
 * Declares an empty final class with no fields or methods.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$style {
}
