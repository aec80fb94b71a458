package colorpicker;

/**
 * Takes the search dialog's query and the language picked for it.
 */
public interface SearchCallback {
    void startSearch(String queryString, String language);
}
