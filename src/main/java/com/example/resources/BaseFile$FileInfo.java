/*
 * Serializable value holding major, minor, size, lastModified, offset and flags; equals and
 * hashCode use every field except flags.
 */
package com.example.resources;

import java.io.Serializable;

public class BaseFile$FileInfo implements Serializable {
    public int major;
    public int minor;
    public long size;
    public long lastModified;
    public long offset;
    public int flags;

    public BaseFile$FileInfo(int major, int minor, long size, long lastModified, long offset, int flags) {
        this.major = major;
        this.minor = minor;
        this.size = size;
        this.lastModified = lastModified;
        this.offset = offset;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        // Callers must pass a non-null BaseFile$FileInfo: the unchecked cast throws
        // ClassCastException for other types, and null throws NullPointerException.
        BaseFile$FileInfo info = (BaseFile$FileInfo) obj;
        if (info.major == major && info.minor == minor && info.size == size && info.lastModified == lastModified && info.offset == offset) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long hCode = 13;
        // Since + binds tighter than ^, the middle term is (major+minor)^21; e.g. size 1, major 1,
        // minor 2, others 0 gives 37+22=59, 13^59=54.
        hCode ^= 37 * size + (major + minor ^ 21) + (lastModified + offset);
        return (int) hCode;
    }
}
