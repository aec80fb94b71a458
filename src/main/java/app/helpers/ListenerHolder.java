package app.helpers;

import h2.a_2;

public class ListenerHolder {
    public static ListenerHolder instance;

    public a_2 listener = null;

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

    public void setListener(a_2 adstate) {
        this.listener = adstate;
    }

}
