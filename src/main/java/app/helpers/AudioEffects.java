/*
 * Lazily creates one shared bass boost, equalizer and virtualizer. Each getter uses double-checked
 * locking on volatile fields, so concurrent first calls build the effect only once. The
 * audioSessionId is used only on creation: later calls return the existing effect even if a
 * different session id is passed. These fields are separate from those in AudioEffectsManager,
 * whose releaseAll does not reset them.
 */
package app.helpers;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

public abstract class AudioEffects {
    public static volatile BassBoost bassBoost;
    public static volatile Equalizer equalizer;
    public static volatile Virtualizer virtualizer;
    /**
     * The first argument to BassBoost is the effect priority. If the constructor throws, bassBoost
     * stays null and the next call tries again.
     */
    public static BassBoost getBassBoost(int audioSessionId){
        if(bassBoost == null) {
            // Bass boost, equalizer and virtualizer each synchronize on their own class object, so
            // creating one does not block creating the others.
            synchronized (BassBoost.class) {
                if(bassBoost == null) {
                    bassBoost = new BassBoost(
                            10000,
                            audioSessionId);
                    return bassBoost;
                }
            }
        }
        return bassBoost;
    }
    public static Equalizer getEqualizer(int audioSessionId) {
        if(equalizer == null){
            synchronized (AudioEffects.class){
                if(equalizer == null){
                    // Equalizer is created with priority 500, while the other two effects use
                    // 10000.
                    equalizer = new Equalizer(
                            500,
                            audioSessionId);
                    return equalizer;
                }
            }
        }
        return equalizer;
    }
    public static Virtualizer getVirtualizer(int audioSessionId) {
        if(virtualizer == null){
            synchronized (Virtualizer.class){
                if(virtualizer == null){
                    virtualizer = new Virtualizer(
                            10000,
                            audioSessionId);
                    return virtualizer;
                }
            }
        }
        return virtualizer;
    }


}
