package app.viewmodel.hilt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ads.util.J_2;

public final class CloseableRegistry implements i8.a_2, i8.c_2 {

    public final Set<Object> closeables = new HashSet<>();

    public boolean closed = false;

    /**
     * Marks the registry closed before touching any entry. With no entries registered, it returns
     * normally.
     */
    public void closeAll() {
        l8.b_2.a();
        closed = true;
        Iterator<Object> iterator = closeables.iterator();
        // a registered entry cannot be handled and fails with a NullPointerException
        if (iterator.hasNext()) {
            J_2.a(iterator.next());
            throw null;
        }
    }
}
