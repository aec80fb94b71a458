/*
 * Checks by reflection that hand-written resource id tables hold the same int values as the R
 * classes that aapt2 generates, for three packages. compare pairs each nested type of a table with
 * the R nested class of the same simple name and counts the static int fields that both classes
 * have. The test then requires a minimum count for each package, because names without a match are
 * skipped without failing.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** The hand-written id tables and the R classes that aapt2 generates must name the same resources. */
public class ResourceTablesTest {
    /**
     * For example, a table type named id is paired with rClass + "$id". A nested type that R lacks
     * throws ClassNotFoundException and fails the test, but a field that R lacks is skipped.
     */
    private static int compare(Class<?> table, String rClass) throws Exception {
        int checked = 0;
        for (Class<?> type : table.getDeclaredClasses()) {
            // Styleable types are not compared at all.
            if (type.getSimpleName().equals("styleable")) continue;
            Class<?> rType = Class.forName(rClass + "$" + type.getSimpleName());
            for (Field f : type.getDeclaredFields()) {
                // Only static int fields are compared, so int arrays and instance fields are
                // skipped.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                Field r;
                try {
                    r = rType.getField(f.getName());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                // The failure message names the type and field, and the generated value is the
                // expected one.
                assertEquals(type.getSimpleName() + "." + f.getName(), r.getInt(null), f.getInt(null));
                checked++;
            }
        }
        return checked;
    }

    @Test
    public void handWrittenTablesMatchGeneratedIds() throws Exception {
        // The thresholds 500, 200 and 50 make sure the comparison actually matched many names and
        // did not pass by checking almost nothing.
        assertTrue(compare(com.simplemobiletools.filemanager.pro.AppResources.class, "com.simplemobiletools.filemanager.pro.R") > 500);
        assertTrue(compare(com.velvatra.videodownloader.AppResources.class, "com.velvatra.videodownloader.R") > 200);
        assertTrue(compare(com.zenrera.textrecognizer.ResourceIds.class, "com.zenrera.textrecognizer.R") > 50);
    }
}
