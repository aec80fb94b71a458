package app.helpers;

import app.adstate.AdState;

public class ListenerHolder {
    public static ListenerHolder instance;

    public AdState listener = null;

    /**
     * Created on the first call. setListener replaces any earlier AdState, and passing null clears
     * it.
     */
    public static ListenerHolder getInstance() {
        if (instance == null) {
            instance = new ListenerHolder();
        }
        return instance;
    }

    public void setListener(AdState adstate) {
        this.listener = adstate;
    }

}
