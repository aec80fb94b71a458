/*
 * Lazily creates one bass boost, equalizer and virtualizer, without locking. releaseAll frees them
 * and clears the fields, so the next getter builds a fresh effect. That new effect can be attached
 * to a different audio session. Nothing here is shared with AudioEffects, which keeps its own
 * fields.
 */
package app.helpers;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

public abstract class AudioEffectsManager {
    public static volatile BassBoost bassBoost;
    public static volatile Equalizer equalizer;
    public static volatile Virtualizer virtualizer;
    /**
     * Without synchronization, two threads calling together on first use can each construct an
     * effect, and the last assignment wins.
     */
    public static BassBoost getBassBoost(int audioSessionId){
        if(bassBoost == null) {
            bassBoost = new BassBoost(
                    10000,
                    audioSessionId);
            return bassBoost;
        }
        return bassBoost;
    }
    public static Equalizer getEqualizer(int audioSessionId) {
        if(equalizer == null) {
            equalizer = new Equalizer(
                    500,
                    audioSessionId);
            return equalizer;
        }
        return equalizer;
    }
    public static Virtualizer getVirtualizer(int audioSessionId) {
        if(virtualizer == null) {
            virtualizer = new Virtualizer(
                    10000,
                    audioSessionId);
            return virtualizer;
        }
        return virtualizer;
    }
    /**
     * Releases effects in a fixed order: equalizer, then bass boost, then virtualizer. Any
     * exception is swallowed and stops the rest, so if equalizer.release() throws, the other two
     * stay set and unreleased.
     */
    public static void releaseAll(){
        try {
            if(equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
            if(bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
            if(virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
        } catch (Exception ignored){}
    }

}
