/*
 * Shows a bottom sheet of category tabs over a view pager and sends the host activity's last
 * background choice back to the right tab. Creating the view starts parsing in the shared view
 * model, then collects its state. On each Success it builds one page and one tab title per
 * category and jumps to the category named in the last image path. The host activity must
 * implement ISelectBackgroundNote, which supplies that path and is told when the sheet is
 * destroyed.
 */
package notesapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TabsPagerBinding
import com.zenrera.notelib.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteAppBackgroundSheet : BottomSheetDialogFragment() {
    private val viewModel: CategoryViewModel by activityViewModels()
    private var _binding: TabsPagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears the backing field.
     */
    private val binding get() = _binding!!
    /**
     * Throws ClassCastException if the host activity does not implement ISelectBackgroundNote.
     */
    private val listener get() = requireActivity() as ISelectBackgroundNote
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabsPagerBinding.inflate(layoutInflater)
        binding.iconImage.setOnClickListener { dismiss() }
        // Results of this parse arrive through uiState, collected below.
        viewModel.parseJsonString()

        lifecycleScope.launch {
            viewModel.uiState.collect {
                if (it is UiState.Success) {
                    // Page count equals the category count, or 0 when categories is null.
                    binding.viewPager.adapter = NoteBgViewPagerAdapter(requireActivity(), it.data.categories?.size ?: 0)
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        tab.text = it.data.categories?.get(position)?.categoryName
                    }.attach()
                    setLastCategory(it.data.categories)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Runs after the binding is cleared and uses requireActivity, so the fragment must still
        // be attached here.
        listener.doneButtonClicked()
    }
    fun setLastCategory(list: List<Category>?){
        lifecycleScope.launch {

            // First category whose name appears in the last chosen image path
            val index = withContext(Dispatchers.Default){
                // Matches ignoring case; for example, path "bg/Nature/a.png" with categories
                // [Food, Nature] gives 1.
                list?.indexOfFirst {
                    listener.getLastImagePath()?.contains(it.categoryName ?: "", true) == true
                }
            }

            // A null list becomes 0, while no match gives -1.
            val pageIndex = index?:0
            // On -1 the pager keeps its current page.
            if (pageIndex != -1)
                binding.viewPager.setCurrentItem(pageIndex, false)
        }
    }


}
