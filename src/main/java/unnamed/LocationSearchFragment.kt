/*
 * Runs a location search screen. newInstance stores a request code, a search mode and a warning
 * flag in the fragment arguments, and onCreate copies the mode and the flag into the view model.
 * onViewCreated connects the input field and the results list to the view model: each text change
 * writes the trimmed text to viewModel.searchText, and each list collected from viewModel.items
 * goes into the adapter through replaceAll. Every argument and result key starts with the class's
 * canonical name.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.v3.search.model.SearchMode

class LocationSearchFragment : BindingFragment<V3FragmentLocationSearchBinding>(LocationSearchInflater) {

    private val viewModel: LocationSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no value under the key, this falls back to SearchMode.ALL;
        // the cast throws if the key holds another type.
        viewModel.searchMode.value = (arguments?.get(ARG_SEARCH_MODE) ?: SearchMode.ALL) as SearchMode
        // If the flag is absent it defaults to false.
        viewModel.showMinOneWarning.value = (arguments?.get(ARG_SHOW_MIN_ONE_WARNING) ?: false) as Boolean
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchInput.apply {
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard on the field that just took focus.
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The text is trimmed, so " Bern " and "Bern" give the same search text.
                    viewModel.searchText.value = s.toString().trim()
                }
            })
        }

        binding.resultsList.apply {
            val itemsAdapter = BindingRecyclerAdapter<SearchResultItem>().apply {
                itemIdProvider = SearchItemIdProvider(0)
                add(SearchMetaDelegate())
                add(SearchItemOneDelegate(this@LocationSearchFragment))
                add(SearchItemTwoDelegate())
                add(SearchItemThreeDelegate(this@LocationSearchFragment))
            }

            // The collection is tied to viewLifecycleOwner rather than the fragment, so it follows
            // the view's lifetime.
            launchInLifecycle(viewLifecycleOwner, viewModel.items) {
                itemsAdapter.replaceAll(it)
            }

            adapter = itemsAdapter
        }
    }

    companion object {

        /**
         * requireNotNull throws if the class has no canonical name, and every key below is built
         * from it.
         */
        val CLASS_NAME = requireNotNull(LocationSearchFragment::class.java.canonicalName)
        val ARG_REQUEST_CODE = "$CLASS_NAME.ARG_REQUEST_CODE"
        val ARG_SEARCH_MODE = "$CLASS_NAME.ARG_SEARCH_MODE"
        val ARG_SHOW_MIN_ONE_WARNING = "$CLASS_NAME.ARG_SHOW_MIN_ONE_WARNING"

        val RESULT_KEY_LOCATION = "$CLASS_NAME.RESULT_KEY_LOCATION"
        val RESULT_KEY_RESULT_CODE = "$CLASS_NAME.RESULT_KEY_RESULT_CODE"
        const val DEFAULT_VALUE = 1

        fun newInstance(requestCode: String, searchMode: SearchMode, showMinOneWarning: Boolean): LocationSearchFragment {
            return LocationSearchFragment().apply {
                // Any arguments Bundle already present is reused rather than replaced.
                arguments = (arguments ?: Bundle()).apply {
                    putString(ARG_REQUEST_CODE, requestCode)
                    putSerializable(ARG_SEARCH_MODE, searchMode)
                    putBoolean(ARG_SHOW_MIN_ONE_WARNING, showMinOneWarning)
                }
            }
        }
    }

    /**
     * This function object is passed to BindingFragment to inflate the binding.
     */
    private object LocationSearchInflater : (LayoutInflater, ViewGroup?, Boolean) -> V3FragmentLocationSearchBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            V3FragmentLocationSearchBinding.inflate(inflater, container, attachToParent)
    }
}
