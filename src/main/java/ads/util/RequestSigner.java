/*
 * Declares cipher, signing and session operations, each of which returns a Promise instead of a
 * direct result.
 */
package ads.util;

import dramerex.rm2;

import async.Promise;

public interface RequestSigner {
    Promise createCipher();

    Promise sign(rm2 key, byte[] data);

    Promise signWithIv(rm2 key, byte[] data, byte[] iv);

    Promise newSession();
}
