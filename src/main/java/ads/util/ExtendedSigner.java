/*
 * RequestSigner subtype that adds no methods, usable wherever a RequestSigner is expected.
 */
package ads.util;

public interface ExtendedSigner extends RequestSigner {
}
