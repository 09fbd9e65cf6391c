/*
 * Runs a job search screen: a paged result list, a search bar, a location field that turns into a
 * chip, and an expandable filter panel. onViewCreated wires the filter controls first, then fills
 * the list with shuffled recommendations and stores a default search whose only filter is page=1.
 * A search builds a fresh SearchParams from both text fields and the ticked filter checkboxes,
 * then replaces the list. Scrolling to the end raises the page filter of that same stored search
 * in place and appends the next page. Spinner and switch changes tick the checkboxes, and the
 * checkboxes decide which filters getSearchFilters sends.
 */
package com.example.jobify.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.activities.MainActivity
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.databinding.FragmentSearchBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.hideKeyboard
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.showKeyboard
import com.example.jobify.parser.KarriereATParser
import com.example.jobify.util.JobRecommendationAlgorithm
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider

class SearchFragment : JFragment<FragmentSearchBinding>() {

    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchBinding =
        FragmentSearchBinding::inflate

    /**
     * The search that the list currently shows. onSearch replaces it, while paging edits its page
     * filter in place, so every later page repeats the same query, location and filters.
     */
    private lateinit var currentSearch: KarriereATParser.SearchParams
    /**
     * The four checkboxes gate getSearchFilters. A filter is sent only while its box is ticked,
     * whatever its spinner or switch shows.
     */
    private lateinit var employmentTypeCheckBox: CheckBox
    private lateinit var salaryCheckBox: CheckBox
    private lateinit var positionLevelCheckBox: CheckBox
    private lateinit var homeOfficeCheckBox: CheckBox

    private lateinit var jobHomeOfficeSwitch: SwitchCompat
    private lateinit var jobPositionLevelSpinner: AppCompatSpinner
    private lateinit var jobEmploymentTypeSpinner: AppCompatSpinner
    private lateinit var jobSalarySpinner: AppCompatSpinner

    /**
     * A Spinner reports its initial selection through onItemSelected once it is laid out. These
     * flags swallow that first call, so setup alone does not tick the employment type or position
     * level checkbox.
     */
    private var isJobEmploymentTypeSpinnerInitialized = false
    private var isJobPositionLevelSpinnerInitialized = false

    /**
     * Shared with the paging and search callbacks. updateItems replaces the list and addItems
     * appends a page.
     */
    internal lateinit var searchJobAdapter: SearchJobAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpFilterUi()

        val verticalLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.searchList.layoutManager = verticalLayoutManager
        searchJobAdapter = SearchJobAdapter(this@SearchFragment, binding.searchList)
        binding.searchList.adapter = searchJobAdapter
        // load the next result page once the last item is fully visible and no page is loading
        binding.searchList.setOnScrollChangeListener { _, _, _, _, _ ->
            if (verticalLayoutManager.findLastCompletelyVisibleItemPosition() != -1) {
                // Fetch the next page once the last adapter item is fully visible; -1 means
                // nothing is fully visible yet, e.g. while the list is empty. The loading
                // indicator shows while a page is on its way, so further scrolls wait for it.
                if (verticalLayoutManager.findLastCompletelyVisibleItemPosition() == searchJobAdapter.itemCount - 1
                    && binding.loadingIndicator.visibility != View.VISIBLE) {
                    binding.loadingIndicator.visibility = View.VISIBLE
                    // getSearchFilters always appends a "page=N" filter and none of its other
                    // filters contain "page=", so first() finds it. For example, "page=1" splits
                    // into "1", which becomes "page=2".
                    val pageFilter = currentSearch.searchFilters.first { it.filterQuery.contains("page=") }
                    val currentPage = pageFilter.filterQuery.split("=")[1].toInt()
                    pageFilter.filterQuery = "page=${currentPage + 1}"
                    // The search is sent with the same SearchParams object, now holding the raised
                    // page number.
                    KarriereATParser().searchJobs(currentSearch) { searchResult ->
                        // A page that arrives after the screen is left finds no view and is dropped.
                        if (bindingOrNull == null) return@searchJobs
                        searchJobAdapter.addItems(searchResult)
                        binding.loadingIndicator.visibility = View.GONE
                    }
                }
            }
        }

        // Scroll callbacks run only after onViewCreated returns, so this assignment comes before
        // the listener above can read currentSearch. All four checkboxes were just cleared, so the
        // filter list here is only [page=1].
        currentSearch = KarriereATParser.SearchParams("", "", getSearchFilters())

        // Load initial data
        binding.loadingIndicator.visibility = View.VISIBLE
        // Recommendations are shuffled before display, so their order changes between visits.
        JobRecommendationAlgorithm.recommendJobs { jobs ->
            if (bindingOrNull == null) return@recommendJobs
            searchJobAdapter.updateItems(jobs.shuffled())
            binding.loadingIndicator.visibility = View.GONE
        }
    }

    private fun setUpFilterUi() {
        val searchBarLayout = binding.root.findViewById<RelativeLayout>(R.id.search_bar_layout)
        val filterButton = searchBarLayout.findViewById<ImageButton>(R.id.filter_jobs_button)
        val searchBar = searchBarLayout.findViewById<AutoCompleteTextView>(R.id.search_bar_field)
        val seekBar = binding.root.findViewById<RangeSlider>(R.id.job_range_slider)
        val closeFilterButton = binding.root.findViewById<ImageButton>(R.id.close_filter_button)
        val locationSearchBar = binding.root.findViewById<AutoCompleteTextView>(R.id.location_search_bar_field)
        val locationChip = binding.root.findViewById<Chip>(R.id.location_chip)
        val searchButton = binding.root.findViewById<Button>(R.id.search_filter_button)

        // toList copies the stored search terms once, so suggestions are fixed at setup and later
        // terms are not offered until the view is rebuilt.
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_dropdown_item_1line, App.settings.searchTermToResultCount.keys.toList())
        searchBar.setAdapter(adapter)
        salaryCheckBox = binding.root.findViewById(R.id.income_checkbox)
        positionLevelCheckBox = binding.root.findViewById(R.id.position_level_checkbox)
        employmentTypeCheckBox = binding.root.findViewById(R.id.employment_type_checkbox)
        homeOfficeCheckBox = binding.root.findViewById(R.id.home_office_checkbox)
        jobPositionLevelSpinner = binding.root.findViewById(R.id.job_position_level_spinner)
        jobEmploymentTypeSpinner = binding.root.findViewById(R.id.job_employment_type_spinner)
        jobSalarySpinner = binding.root.findViewById(R.id.job_salary_spinner)
        jobHomeOfficeSwitch = binding.root.findViewById(R.id.job_home_office_switch)

        // Clearing all four boxes makes a fresh screen send no optional filters until the user
        // picks one.
        homeOfficeCheckBox.isChecked = false
        salaryCheckBox.isChecked = false
        positionLevelCheckBox.isChecked = false
        employmentTypeCheckBox.isChecked = false

        // The two thumbs of the range slider cannot come closer than 10 units.
        seekBar.setMinSeparationValue(10F)

        // Each spinner shows FilterItem.toString, its text, while getSearchFilters reads the id of
        // the selected item.
        jobPositionLevelSpinner.adapter = ArrayAdapter(requireContext(), R.layout.home_search_filter_spinner_item, getListOfFilterItems(FilterItem.Type.JOB_POSITION_LEVEL))
        jobEmploymentTypeSpinner.adapter = ArrayAdapter(requireContext(), R.layout.home_search_filter_spinner_item, getListOfFilterItems(FilterItem.Type.JOB_EMPLOYMENT_TYPE))
        jobSalarySpinner.adapter = ArrayAdapter(requireContext(), R.layout.home_search_filter_spinner_item, getListOfFilterItems(FilterItem.Type.JOB_SALARY))

        // search listeners

        searchBar.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (activity as MainActivity).navigateToItem(R.id.navigation_search)
            }
        }

        filterButton.setOnClickListener {
            (activity as MainActivity).navigateToItem(R.id.navigation_search)
        }

        // show keyboard on start up
        searchBar.showKeyboard()

        // Both Done and the Enter key start a search with the current text of the search and
        // location fields.
        searchBar.setOnEditorActionListener { _, actionId, event ->
            var handled = false
            // Handles the Done action or the Enter key going down. The key-up that follows is not
            // handled, so it returns false, as do other actions, which come without a key event.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val input = searchBar.text.toString()
                val locationInput = locationSearchBar.text.toString()
                onSearch(input, locationInput)
                handled = true
            }
            handled
        }

        // on editor action, hide the location text field and show the entered location as a chip
        locationSearchBar.setOnEditorActionListener { _, actionId, event ->
            var handled = false
            // This uses the same Done or Enter test as the search bar, but it turns the typed
            // location into a chip instead of searching.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val locationInput = locationSearchBar.text.toString()
                locationSearchBar.visibility = View.GONE
                locationChip.visibility = View.VISIBLE
                locationChip.text = locationInput
                locationSearchBar.hideKeyboard()
                handled = true
            }
            handled
        }
        // Leaving a non-empty location field turns it into a chip. An empty field stays visible as
        // it is.
        locationSearchBar.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (locationSearchBar.text.isNotEmpty()) {
                    val locationInput = locationSearchBar.text.toString()
                    locationSearchBar.visibility = View.GONE
                    locationChip.visibility = View.VISIBLE
                    locationChip.text = locationInput
                    locationSearchBar.hideKeyboard()
                }
            }
        }

        // filter listeners

        filterButton.setOnClickListener {
            // The one button toggles the filter panel: a collapsed panel expands and an expanded
            // one collapses.
            if (!binding.filterLayout.isExpanded) {
                binding.filterLayout.expand()
            } else {
                binding.filterLayout.collapse()
            }
        }

        closeFilterButton.setOnClickListener {
            binding.filterLayout.collapse()
        }

        // Closing the chip brings the text field back with its previous text, focused and with the
        // keyboard shown, so the location can be edited.
        locationChip.setOnCloseIconClickListener {
            locationChip.visibility = View.GONE
            locationSearchBar.visibility = View.VISIBLE
            locationSearchBar.requestFocus()
            locationSearchBar.showKeyboard()
        }

        jobEmploymentTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first call is the spinner's initial selection. Any later pick ticks the
                // checkbox so its filter is sent.
                if (!isJobEmploymentTypeSpinnerInitialized) {
                    isJobEmploymentTypeSpinnerInitialized = true
                } else {
                    employmentTypeCheckBox.isChecked = true
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                employmentTypeCheckBox.isChecked = false
            }
        }

        jobSalarySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // There is no first-call guard here. The salary spinner's item list is empty, see
                // getListOfFilterItems.
                salaryCheckBox.isChecked = true
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                salaryCheckBox.isChecked = false
            }
        }

        jobPositionLevelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!isJobPositionLevelSpinnerInitialized) {
                    isJobPositionLevelSpinnerInitialized = true
                } else {
                    positionLevelCheckBox.isChecked = true
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                positionLevelCheckBox.isChecked = false
            }
        }

        // The checkbox follows the switch on each click. Switching on gives checked and
        // "homeoffice=true" is sent; switching off unchecks it, so no home office filter is sent
        // at all.
        jobHomeOfficeSwitch.setOnClickListener {
            homeOfficeCheckBox.isChecked = jobHomeOfficeSwitch.isChecked
        }

        searchButton.setOnClickListener {
            onSearch(searchBar.text.toString(), locationSearchBar.text.toString())
        }
    }

    /**
     * Each search starts again from page 1, because getSearchFilters rebuilds the filters with
     * "page=1".
     */
    private fun onSearch(input: String, locationInput: String = "") {
        binding.loadingIndicator.visibility = View.VISIBLE
        // The old currentSearch is replaced, so a page request already in flight still appends
        // results for the previous search.
        currentSearch = KarriereATParser.SearchParams(input, locationInput, getSearchFilters(), true)
        KarriereATParser().searchJobs(currentSearch) { searchResult ->
            if (bindingOrNull == null) return@searchJobs
            searchJobAdapter.updateItems(searchResult)
            binding.loadingIndicator.visibility = View.GONE

            // The empty view is toggled only here; appended pages never show or hide it.
            if (searchResult.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
        }
        // The panel collapses at once and does not wait for the results to arrive.
        binding.filterLayout.collapse()
    }

    /**
     * mutableMapOf keeps insertion order, so the spinner lists items in the order they are added.
     * Each key becomes FilterItem.id, and getSearchFilters sends that id as a filter value.
     */
    private fun getListOfFilterItems(type: FilterItem.Type): List<FilterItem> {
        when (type) {
            FilterItem.Type.JOB_EMPLOYMENT_TYPE -> {
                val filterItems = mutableMapOf<Int, String?>()
                filterItems[3960] = context?.getString(R.string.job_positions_full_time)
                filterItems[3961] = context?.getString(R.string.job_positions_part_time)
                filterItems[3962] = context?.getString(R.string.job_positions_freelancer)
                filterItems[3963] = context?.getString(R.string.job_positions_internship)
                filterItems[3964] = context?.getString(R.string.job_positions_diploma_thesis)
                filterItems[3965] = context?.getString(R.string.job_positions_apprenticeship)
                filterItems[3966] = context?.getString(R.string.job_positions_minor)
                // If context were null, getString would give null and toString would turn it into
                // the text "null". Here the method runs from onViewCreated, where the fragment is
                // attached to a context.
                return filterItems.map { entry -> FilterItem(entry.key, entry.value.toString()) }
            }

            FilterItem.Type.JOB_POSITION_LEVEL -> {
                val filterItems = mutableMapOf<Int, String?>()
                filterItems[3954] = context?.getString(R.string.job_employment_type_career_entry)
                filterItems[3955] = context?.getString(R.string.job_employment_type_work_experience)
                filterItems[3956] = context?.getString(R.string.job_employment_type_division_management)
                filterItems[3958] = context?.getString(R.string.job_employment_type_ceo)
                filterItems[11972] = context?.getString(R.string.job_employment_type_self_employment)
                return filterItems.map { entry -> FilterItem(entry.key, entry.value.toString()) }
            }

            FilterItem.Type.JOB_SALARY -> {
                // With no items, the salary spinner has nothing to select.
                return listOf()
            }
        }
    }

    /**
     * Filters are added in a fixed order: home office, employment type, position level, the salary
     * box, and finally paging. Only ticked boxes contribute a filter.
     */
    private fun getSearchFilters(): List<SearchFilter> {
        val list = mutableListOf<SearchFilter>()

        if (homeOfficeCheckBox.isChecked) {
            val homeofficeFilter = SearchFilter("homeoffice=${jobHomeOfficeSwitch.isChecked}")
            list.add(homeofficeFilter)
        }

        if (employmentTypeCheckBox.isChecked) {
            // %5B%5D is the percent-encoded form of "[]". The value is the id of the FilterItem
            // the spinner has selected.
            val employmentFilter = SearchFilter("employmentTypes%5B%5D=${(jobEmploymentTypeSpinner.selectedItem as FilterItem).id}")
            list.add(employmentFilter)
        }

        if (positionLevelCheckBox.isChecked) {
            val positionLevelFilter = SearchFilter("jobLevels%5B%5D=${(jobPositionLevelSpinner.selectedItem as FilterItem).id}")
            list.add(positionLevelFilter)
        }

        // TODO implement salary filter
        if (salaryCheckBox.isChecked) {
            val homeofficeFilter = SearchFilter("homeoffice=${jobHomeOfficeSwitch.isChecked}")
            list.add(homeofficeFilter)
        }

        // Every filter list ends with page 1, which the scroll listener later finds and raises.
        val searchResultPagingFilter = SearchFilter("page=1")
        list.add(searchResultPagingFilter)

        return list
    }

    override fun onDestroy() {
        // This selects jobs that came only from searches, that is flagged searched and neither
        // recommended nor saved. Recommended or saved entries are kept.
        val jobsToDelete = realm
            .where(Job::class.java)
            .equalTo("searched", true)
            .equalTo("recommended", false)
            .equalTo("saved", false)
            .findAll()

        val companiesToDelete = realm
            .where(Company::class.java)
            .equalTo("searched", true)
            .equalTo("recommended", false)
            .equalTo("saved", false)
            .findAll()

        // Both deletions share one transaction, so jobs and companies are removed together.
        runRealmTransaction {
            jobsToDelete.deleteAllFromRealm()
            companiesToDelete.deleteAllFromRealm()
        }
        // Last, because it closes the realm that the queries above read.
        super.onDestroy()
    }

    /**
     * FilterItem pairs a filter id with its shown text. toString returns the text, which
     * ArrayAdapter uses as the label of each row.
     */
    private class FilterItem(val id: Int, val text: String) {
        override fun toString(): String {
            return text
        }

        enum class Type {
            JOB_POSITION_LEVEL, JOB_EMPLOYMENT_TYPE, JOB_SALARY
        }
    }

    /**
     * filterQuery is a var so the scroll listener can rewrite the page number in place. toString
     * gives the raw query string, for example "page=2".
     */
    class SearchFilter(var filterQuery: String) {
        override fun toString(): String {
            return filterQuery
        }
    }
}
