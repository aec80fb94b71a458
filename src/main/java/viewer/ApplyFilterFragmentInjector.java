package viewer;

import com.torvefen.docskanner.ApplyFilterFragment;

public interface ApplyFilterFragmentInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectApplyFilterFragment(ApplyFilterFragment applyFilterFragment);
}
