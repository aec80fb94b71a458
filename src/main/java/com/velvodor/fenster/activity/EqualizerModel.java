package com.velvodor.fenster.activity;

import java.io.Serializable;

/**
 * The levels of the five equalizer bands, saved to and restored from the app's private files.
 */
public class EqualizerModel implements Serializable {
    public int firstBand;
    public int secondBand;
    public int thirdBand;
    public int fourthBand;
    public int fifthBand;
}
