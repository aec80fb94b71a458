/*
 * Holds an ordered list of CalculatorBinding filters and runs them one after another on a bitmap,
 * each filter receiving the previous filter's output. apply returns null for a null bitmap, and
 * returns the input unchanged when the list is empty.
 */
package app.filters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FilterChain {

    /**
     * A raw list; addFilter only ever adds CalculatorBinding instances, and apply relies on this
     * when it casts the list.
     */
    public List filters = new ArrayList();
    public String name;

    public FilterChain() {

    }

    public FilterChain(final String name) {
        this.name = name;
    }

    public void addFilter(final CalculatorBinding filter) {
        this.filters.add(filter);
    }

    public String getName() {
        return name;
    }

    public Bitmap apply(final Bitmap bitmap) {

        Bitmap resultBitmap = bitmap;

        if (resultBitmap != null) {

            for (final CalculatorBinding filter : (List<CalculatorBinding>) this.filters) {
                try {
                    resultBitmap = filter.process(resultBitmap);
                } catch (java.lang.OutOfMemoryError e) {

                    // On an OutOfMemoryError the filter is retried once after a garbage-collection
                    // request. If it fails again, resultBitmap keeps the previous output and the
                    // next filter runs on that.
                    System.gc();

                    try {
                        resultBitmap = filter.process(resultBitmap);
                    } catch (java.lang.OutOfMemoryError e2) {
                        // Still out of memory after the retry: skip this filter.
                    }
                }
            }
        }

        return resultBitmap;

    }


    public void setName(final String name) {
        this.name = name;
    }


}
