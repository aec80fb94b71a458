/*
 * Returns a fixed JSON string of trial settings, built in code rather than fetched.
 */
package app.helpers;

public final class TrialConfig {
    public final String getConfigJson(){
        return "{\n            \"free_filter_indices\" : [2,4],\n            \"trial_time\" : 1,\n            \"show_dialog\" : true\n            }";
    }
}
