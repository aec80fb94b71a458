// Stand-in for Nearby Connections (play-services-nearby, not available here): a payload of bytes or of a file; a received one keeps the id of the one sent.
package com.google.android.gms.nearby.connection;

import android.os.ParcelFileDescriptor;
import java.io.FileNotFoundException;
import java.util.UUID;

/**
 * Payload objects carry either bytes or a file, and each one built here gets a random id taken
 * from the low bits of a UUID. A payload built by received takes the id it is given instead; getId
 * treats a received id of 0 as unset and falls back to the random one. Its type is FILE only when
 * a java.io.File is passed, and that file has no ParcelFileDescriptor.
 */
public class Payload {
    public @interface Type {
        int BYTES = 1;
        int FILE = 2;
        int STREAM = 3;
    }

    public static class File {
        private final java.io.File javaFile;
        private final ParcelFileDescriptor pfd;
        private final long size;

        private File(java.io.File javaFile, ParcelFileDescriptor pfd, long size) {
            this.javaFile = javaFile;
            this.pfd = pfd;
            this.size = size;
        }

        public java.io.File asJavaFile() {
            return javaFile;
        }

        public ParcelFileDescriptor asParcelFileDescriptor() {
            return pfd;
        }

        public long getSize() {
            return size;
        }
    }

    private final long id;
    private final int type;
    private final byte[] bytes;
    private final File file;

    private Payload(int type, byte[] bytes, File file) {
        this.id = UUID.randomUUID().getLeastSignificantBits();
        this.type = type;
        this.bytes = bytes;
        this.file = file;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(Type.BYTES, bytes, null);
    }

    public static Payload fromFile(java.io.File javaFile) throws FileNotFoundException {
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(javaFile, ParcelFileDescriptor.MODE_READ_ONLY);
        return new Payload(Type.FILE, null, new File(javaFile, pfd, javaFile.length()));
    }

    public long getId() {
        return receivedId != 0 ? receivedId : id;
    }

    public int getType() {
        return type;
    }

    public byte[] asBytes() {
        return bytes;
    }

    public File asFile() {
        return file;
    }

    static Payload received(long id, byte[] bytes, java.io.File javaFile) {
        File file = javaFile == null ? null : new File(javaFile, null, javaFile.length());
        Payload payload = new Payload(javaFile == null ? Type.BYTES : Type.FILE, bytes, file);
        payload.receivedId = id;
        return payload;
    }

    private long receivedId;
}
