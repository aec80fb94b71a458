/*
 * Fills an ew0 message that starts from ew0.d0(). Each setter first calls the inherited b(), then
 * hands the message, cast from b_4, to one static ew0 method along with the value. Enum-typed
 * setters store the enum's getNumber() code rather than the enum itself. getIdentifier and
 * getItems read from b_4 without calling b() first. addAllItems is the only method with logic of
 * its own: when the current list's a flag is false, it stores a new list taken from wm1.a before
 * appending.
 */
package ads.util;

import dramerex.au0;
import dramerex.aw0;
import dramerex.bw0;
import dramerex.cw0;
import dramerex.ew0;
import dramerex.j_2;
import dramerex.ph0;
import dramerex.qh0;
import dramerex.rh0;
import dramerex.uv0;
import dramerex.vv0;
import dramerex.wm1;
import dramerex.wv0;
import dramerex.xv0;
import dramerex.yv0;
import dramerex.zv0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoDeviceInfoBuilder extends au0 {
    public ProtoDeviceInfoBuilder() {
        super(ew0.d0());
    }

    public final void setLoadTime(long value) {
        b();
        ew0.M((ew0) b_4, value);
    }

    public final void setMuted(boolean value) {
        b();
        ew0.U((ew0) b_4, value);
    }

    public final String getIdentifier() {
        return ew0.p((ew0) b_4);
    }

    public final void setApiLevel(int value) {
        b();
        ew0.K((ew0) b_4, value);
    }

    public final void setRenderTime(long value) {
        b();
        ew0.Q((ew0) b_4, value);
    }

    public final void setVisible(boolean value) {
        b();
        ew0.W((ew0) b_4, value);
    }

    /**
     * Takes no argument, because the OS code is always zv0.OS_ANDROID's number; no other OS value
     * can be set through this builder.
     */
    public final void setOsAndroid() {
        zv0 os = zv0.OS_ANDROID;
        b();
        ew0.L((ew0) b_4, os.getNumber());
    }

    public final void setScreenWidth(int value) {
        b();
        ew0.J((ew0) b_4, value);
    }

    public final void setRequestTime(long value) {
        b();
        ew0.V((ew0) b_4, value);
    }

    public final void setConnected(boolean value) {
        b();
        ew0.c0((ew0) b_4, value);
    }

    public final void setScreenHeight(int value) {
        b();
        ew0.N((ew0) b_4, value);
    }

    public final void setResponseTime(long value) {
        b();
        ew0.Y((ew0) b_4, value);
    }

    public final void setScreenDensity(int value) {
        b();
        ew0.O((ew0) b_4, value);
    }

    public final void setInitTime(long value) {
        b();
        ew0.Z((ew0) b_4, value);
    }

    public final void setRetryCount(int value) {
        b();
        ew0.S((ew0) b_4, value);
    }

    public final void setQueueTime(long value) {
        b();
        ew0.a0((ew0) b_4, value);
    }

    public final void setRequestCount(int value) {
        b();
        ew0.X((ew0) b_4, value);
    }

    public final void setTotalTime(long value) {
        b();
        ew0.b0((ew0) b_4, value);
    }

    public final void setSdkVersion(int value) {
        b();
        ew0.q((ew0) b_4, value);
    }

    public final void setStartTime(long value) {
        b();
        ew0.s((ew0) b_4, value);
    }

    /**
     * The value is read with getNumber() after b() has already run, so a null value throws
     * NullPointerException between the two steps.
     */
    public final void setConnectionType(aw0 value) {
        b();
        ew0.P((ew0) b_4, value.getNumber());
    }

    public final void setNetworkType(bw0 value) {
        b();
        ew0.R((ew0) b_4, value.getNumber());
    }

    public final void setMetricType(cw0 value) {
        b();
        ew0.T((ew0) b_4, value.getNumber());
    }

    public final void setAdFormat(ph0 value) {
        b();
        ew0.w((ew0) b_4, value.getNumber());
    }

    public final void setAdSource(qh0 value) {
        b();
        ew0.x((ew0) b_4, value.getNumber());
    }

    public final void setAdState(rh0 value) {
        b();
        ew0.y((ew0) b_4, value.getNumber());
    }

    public final void setPlacementType(uv0 value) {
        b();
        ew0.r((ew0) b_4, value.getNumber());
    }

    public final void setRendererType(vv0 value) {
        b();
        ew0.t((ew0) b_4, value.getNumber());
    }

    public final void setVisibilityType(wv0 value) {
        b();
        ew0.I((ew0) b_4, value.getNumber());
    }

    public final void setMediationType(xv0 value) {
        b();
        ew0.A((ew0) b_4, value.getNumber());
    }

    public final void setErrorCode(yv0 value) {
        b();
        ew0.B((ew0) b_4, value.getNumber());
    }

    /**
     * Appends every element of items to the message's list, passing it to ListUtils.addAll.
     */
    public final void addAllItems(ArrayList items) {
        b();
        ew0 message = (ew0) this.b_4;
        // This list is fetched only to test its a flag, and it may be swapped out below.
        MessageList current = ew0.o(message);
        // Replace an immutable list with a larger mutable copy before adding
        if (!((j_2) current).a) {
            // wm1.a receives twice the list's c, so a c of 5 passes 10. ew0.z then stores the
            // result on the message.
            wm1 growable = (wm1) current;
            ew0.z(message, growable.a(growable.c * 2));
        }
        // ew0.o is called again instead of reusing current, because after ew0.z the old reference
        // may be the list that was just swapped out.
        ListUtils.addAll(items, ew0.o(message));
    }

    public final void setTestMode(boolean value) {
        b();
        ew0.C((ew0) b_4, value);
    }

    public final void setErrorCount(int value) {
        b();
        ew0.v((ew0) b_4, value);
    }

    public final void setEndTime(long value) {
        b();
        ew0.u((ew0) b_4, value);
    }

    public final void setCached(boolean value) {
        b();
        ew0.D((ew0) b_4, value);
    }

    public final void setAdCount(int value) {
        b();
        ew0.G((ew0) b_4, value);
    }

    public final void setDuration(long value) {
        b();
        ew0.F((ew0) b_4, value);
    }

    public final void setPreloaded(boolean value) {
        b();
        ew0.E((ew0) b_4, value);
    }

    public final List getItems() {
        // Returns a read-only view: any add or remove through it throws
        // UnsupportedOperationException, so callers must go through addAllItems to change the
        // items.
        return Collections.unmodifiableList(ew0.o((ew0) b_4));
    }

    public final void setStatusCode(int value) {
        b();
        ew0.H((ew0) b_4, value);
    }
}
