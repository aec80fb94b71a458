// Stand-in for minified Hilt component interfaces (not available here): b_2 is ActivityRetainedComponentBuilder (a = savedStateHandleHolder).
package m8;

public interface b_2 {
    b_2 a(o8.g savedStateHandleHolder);

    Object build();
}
