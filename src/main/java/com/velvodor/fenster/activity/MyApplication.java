/*
 * Holds one process-wide equalizer model in a static field and supplies the app context from the
 * theme library's holder. Getters create a default model when none is set. restoreEqualizer
 * instead fills the field on a background task from a serialized file in app-private storage.
 * Loading yields null on any failure, so code reading the field directly may still see null until
 * a getter runs.
 */
package com.velvodor.fenster.activity;

import android.content.Context;

import com.ixrovel.themelibrary.CoroutineThread;
import com.ixrovel.themelibrary.AppContextHolder;

import app.helpers.AppHelper;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class MyApplication {

    public static EqualizerModel equalizerModel=null;

  public static  void setEqualizerModel(EqualizerModel equalizerModels) {
        equalizerModel = equalizerModels;
    }

    public static  EqualizerModel getEqualizerModel() {
        if (equalizerModel == null) {
            equalizerModel = new EqualizerModel();
        }
        return equalizerModel;
    }

    /**
     * Copies the five band fields into a new array, ordered first to fifth, after creating a
     * default model if none is set.
     */
    public static int[] getEqualizerBands() {
        if (equalizerModel == null) {
            equalizerModel = new EqualizerModel();
        }
        int[] bands = new int[5];
        bands[0] = equalizerModel.firstBand;
        bands[1] = equalizerModel.secondBand;
        bands[2] = equalizerModel.thirdBand;
        bands[3] = equalizerModel.fourthBand;
        bands[4] = equalizerModel.fifthBand;
        return bands;
    }
    public static Context getAppContext() {
        return AppContextHolder.Companion.getAppContext();
    }

    public static EqualizerModel loadEqualizerModel(Context context) {
        try {
            EqualizerModel equalizerModel = null;
            // The file is read only when the context is non-null and the permission helper returns
            // true; otherwise null is returned.
            if (context != null && AppHelper.hasStoragePermission(context)) {
                try (FileInputStream fis = context.openFileInput("rocks_eqz.ser");
                     ObjectInputStream is = new ObjectInputStream(fis)) {
                    equalizerModel = (EqualizerModel) is.readObject();
                }
            }
            return equalizerModel;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void restoreEqualizer() {
        CoroutineThread backgroundTaskHelper = new CoroutineThread() {
            @Override
            public void doInBackground() {
                setEqualizerModel(loadEqualizerModel(MyApplication.getAppContext()));
            }

            @Override
            public void onPostExecute() {

            }
        };
        // The task starts only while no model is held, and its result replaces the field even when
        // loading returned null.
        if (equalizerModel==null)
        backgroundTaskHelper.execute();
    }
}
