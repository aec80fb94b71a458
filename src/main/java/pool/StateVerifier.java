/*
 * Tracks whether a pooled object has been released. create returns the default flag-based
 * implementation, whose throwIfRecycled throws IllegalStateException after setRecycled(true) until
 * the flag is set to false again.
 */
package pool;

public abstract class StateVerifier {

    public StateVerifier() {
    }

    public static StateVerifier create() {
        return new DefaultStateVerifier();
    }


    public abstract void setRecycled(boolean recycled);

    public abstract void throwIfRecycled();

    public static class DefaultStateVerifier extends StateVerifier {

        /**
         * Volatile, so a release on one thread is seen by a check on another.
         */
        public volatile boolean recycled;

        public DefaultStateVerifier() {
            super();
        }

        @Override
        public void setRecycled(boolean recycled) {
            this.recycled = recycled;
        }

        @Override
        public void throwIfRecycled() {
            if (this.recycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
