/*
 * Extends om3 with boolean, float and double accessors on raw memory offsets. A boolean is read
 * and written as one byte inside the 4-byte-aligned int at offset & -4, using pm3.c.d to read that
 * int and pm3.c.a to write it back. Floats and doubles travel as their raw int or long bit
 * patterns through other accessor overloads.
 */
package ads.util;

import dramerex.om3;
import dramerex.pm3;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends om3 {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    // Reads one byte out of the aligned 32-bit word that contains it
    @Override
    public final boolean a(Object obj, long offset) {
        if (pm3.e) {
            // When pm3.e is set, the byte index is reversed: offset 13 aligns to 12 and gets shift
            // 16 here, but shift 8 in the branch below. Any nonzero byte reads as true.
            return ((byte) (pm3.c.d(obj, offset & (-4)) >>> ((((int) (offset ^ (-1))) & 3) << 3))) != 0;
        }
        return ((byte) (pm3.c.d(obj, offset & (-4)) >>> (((int) offset & 3) << 3))) != 0;
    }

    // Replaces one byte inside the aligned 32-bit word that contains it
    @Override
    public final void a(Object obj, long offset, boolean value) {
        if (pm3.e) {
            long alignedOffset = offset & (-4);
            int word = pm3.c.d(obj, alignedOffset);
            int shift = ((((int) offset) ^ (-1)) & 3) << 3;
            // Masking with ~(255 << shift) keeps the other three bytes of the word intact, and the
            // new byte is exactly 1 or 0.
            pm3.c.a((word & (~(255 << shift))) | ((value ? (byte) 1 : (byte) 0) << shift), alignedOffset, obj);
            return;
        }
        long alignedOffset = offset & (-4);
        int word = pm3.c.d(obj, alignedOffset);
        int shift = (((int) offset) & 3) << 3;
        pm3.c.a((word & (~(255 << shift))) | ((value ? (byte) 1 : (byte) 0) << shift), alignedOffset, obj);
    }

    @Override
    public final void a(Object obj, long offset, double value) {
        // A double is stored as its long bit pattern, and b turns the long that e returns back the
        // same way.
        a(obj, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void a(Object obj, long offset, float value) {
        a(Float.floatToIntBits(value), offset, obj);
    }

    @Override
    public final boolean b() {
        return super.b();
    }

    @Override
    public final double b(Object obj, long offset) {
        return Double.longBitsToDouble(e(obj, offset));
    }

    @Override
    public final float c(Object obj, long offset) {
        return Float.intBitsToFloat(d(obj, offset));
    }
}
