/*
 * Walks the compiled classes folder for every class whose file name ends in "Binding" and loads
 * each one. It skips classes that are abstract, do not implement ViewBinding, or appear in
 * SHARED_MINIFIED_LAYOUT. For each remaining class it calls the static inflate(LayoutInflater) by
 * reflection, under Robolectric with the app's light theme set. Each throw is cut down to its
 * innermost cause and collected, so one run reports every broken binding instead of stopping at
 * the first. A final count check keeps the test from passing when the class walk finds almost
 * nothing.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each view binding in the build inflates its layout and finds every view it looks up, with the type it casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {
    /**
     * Bindings of different parts that inflate a layout under the same minified name as another binding, with other
     * views and another root: one resource table can hold only one of them.
     */
    private static final Set<String> SHARED_MINIFIED_LAYOUT = new HashSet<>(Arrays.asList(
            "app.binding.MainScreenBinding", "app.ui.binding5.PlayerViewBinding", "app.ui.binding2.RecyclerLayoutBinding",
            "app.ui.binding2.ListItemBinding", "app.ui.binding2.RelativeMediaBinding", "app.ui.binding2.SearchScreenBinding",
            "app.ui.binding2.LinearFormBinding", "app.ui.binding4.SummaryRowBinding", "app.viewbinding.DocsListBinding",
            "player.databinding.TimeInfoBinding", "player.databinding.TrackItemBinding",
            "player.databinding.ControllerLayoutBinding", "app.binding2.TextViewBinding", "app.binding2.ScreenLottieBinding",
            "app.layout.binding.MainListBinding", "app.layout.binding.PagerBinding", "app.layout.binding.RadioOptionsBinding",
            "app.layout.binding.EditTextRowBinding", "app.layout.binding.AnimatedLayoutBinding",
            "app.binding2.TripleFrameLayoutBinding", "app.binding2.ScrollLayoutBinding", "player.databinding.SeekPreviewBinding"));

    /**
     * Recursively collects fully qualified class names under dir, with pkg as the dotted prefix
     * built so far. Starting from "" at the classes root, the file
     * app/ui/binding2/ListItemBinding.class yields "app.ui.binding2.ListItemBinding". A nested
     * class file such as Outer$InnerBinding.class also ends in the suffix and comes out with its $
     * name, which Class.forName accepts.
     */
    private static void collect(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory. A missing target/classes
        // then just leaves the list empty, and the count check at the end of the test fails on
        // that.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, pkg + f.getName() + ".", out);
            else if (f.getName().endsWith("Binding.class")) out.add(pkg + f.getName().replace(".class", ""));
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before any inflation so that attributes a layout takes from the theme
        // can resolve against the app's own style.
        context.setTheme(com.simplemobiletools.filemanager.pro.R.style.LightTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> names = new ArrayList<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module root where the build writes target/classes.
        collect(new File("target/classes"), "", names);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            Class<?> c = Class.forName(name);
            // Only concrete ViewBinding types are tried. Names in the skip set share a layout name
            // with another binding, and only one of each such pair can match the single resource
            // table.
            if (!ViewBinding.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())
                    || SHARED_MINIFIED_LAYOUT.contains(name)) continue;
            Method inflate;
            try {
                // A binding without the one-argument inflate overload is skipped, not counted as a
                // failure.
                inflate = c.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // The receiver is null because inflate is static. A throw inside inflate arrives
                // wrapped in InvocationTargetException. The AssertionError from a null result is
                // caught by the same handler and recorded like any other failure.
                assertTrue(inflate.invoke(null, inflater) != null);
                inflated++;
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // The message lists every failing binding with its root cause, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Requires more than 100 successful inflations, so an empty or shrunken class walk cannot
        // pass with no work done.
        assertTrue(inflated > 100);
    }
}
