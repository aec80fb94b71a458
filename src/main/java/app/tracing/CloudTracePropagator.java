/*
 * Writes a span context into an outgoing carrier as one X-Cloud-Trace-Context header, whose value
 * joins a value taken from the span context, a slash, the span id packed into a long and
 * formatted, and an ';o=' option digit; the caller's setter stores it.
 */
package app.tracing;

import G2.k_2;

import N2.j_2;

import b9.m_2;
import b9.n_2;
import b9.q_2;
import b9.s_2;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CloudTracePropagator extends d9.a_2 {
    public static final List TRACE_HEADERS = Collections.singletonList("X-Cloud-Trace-Context");
    public static final q_2 SAMPLED_FLAGS = q_2.a().b(true).a();
    public static final q_2 DEFAULT_FLAGS = q_2.b;
    public static final int VERSION = 3;
    public static final s_2 DEFAULT_TRACE_STATE = s_2.b().b();

    // Reads the first 8 bytes of the span id as a big-endian long.
    public static long spanIdToLong(n_2 spanId) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(spanId.c());
        // The absolute read at index 0 ignores the position left by put, so byte 0 becomes the
        // most significant byte.
        return buffer.getLong(0);
    }

    @Override // d9.a_2
    public void a(m_2 spanContext, Object carrier, d9.a_2.c_2 setter) {
        k_2.r(spanContext, "spanContext");
        k_2.r(setter, "setter");
        k_2.r(carrier, "carrier");
        StringBuilder header = new StringBuilder().append(spanContext.b().c()).append('/').append(j_2.d(spanIdToLong(spanContext.a()))).append(";o=");
        q_2 traceOptions = spanContext.c();
        // The digit is 1 when the trace options flag tested here is set, otherwise 0.
        setter.put(carrier, "X-Cloud-Trace-Context", header.append(traceOptions.d() ? "1" : "0").toString());
    }
}
