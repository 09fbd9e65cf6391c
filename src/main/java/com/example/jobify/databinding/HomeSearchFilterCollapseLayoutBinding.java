/*
 * Binds the home_search_filter_collapse_layout, a LinearLayout holding the controls of the job
 * search filter panel. These are four CheckBoxes, three AppCompatSpinners, a SwitchCompat, a
 * RangeSlider, a location Chip and AutoCompleteTextView, and close and search buttons. inflate
 * creates the panel and passes it to bind. bind resolves thirteen child ids one after another. If
 * any id is absent, the labeled block is left and a NullPointerException names that id; otherwise
 * all thirteen views are handed to the private constructor. The resulting fields are final
 * references to the live views, so reading their state at any later time reflects what the user
 * has set.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.slider.RangeSlider;

public final class HomeSearchFilterCollapseLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so any other root class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeFilterButton;

  @NonNull
  public final CheckBox employmentTypeCheckbox;

  @NonNull
  public final CheckBox homeOfficeCheckbox;

  @NonNull
  public final CheckBox incomeCheckbox;

  @NonNull
  public final AppCompatSpinner jobEmploymentTypeSpinner;

  @NonNull
  public final SwitchCompat jobHomeOfficeSwitch;

  @NonNull
  public final AppCompatSpinner jobPositionLevelSpinner;

  /**
   * Material RangeSlider whose selected values are read from the view itself; this binding stores
   * only the reference.
   */
  @NonNull
  public final RangeSlider jobRangeSlider;

  @NonNull
  public final AppCompatSpinner jobSalarySpinner;

  @NonNull
  public final Chip locationChip;

  @NonNull
  public final AutoCompleteTextView locationSearchBarField;

  @NonNull
  public final CheckBox positionLevelCheckbox;

  @NonNull
  public final Button searchFilterButton;

  /**
   * Three AppCompatSpinner and four CheckBox parameters share types, so the compiler cannot catch
   * two of them being passed in swapped positions; the order must match the call in bind.
   */
  private HomeSearchFilterCollapseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeFilterButton, @NonNull CheckBox employmentTypeCheckbox,
      @NonNull CheckBox homeOfficeCheckbox, @NonNull CheckBox incomeCheckbox,
      @NonNull AppCompatSpinner jobEmploymentTypeSpinner,
      @NonNull SwitchCompat jobHomeOfficeSwitch,
      @NonNull AppCompatSpinner jobPositionLevelSpinner, @NonNull RangeSlider jobRangeSlider,
      @NonNull AppCompatSpinner jobSalarySpinner, @NonNull Chip locationChip,
      @NonNull AutoCompleteTextView locationSearchBarField,
      @NonNull CheckBox positionLevelCheckbox, @NonNull Button searchFilterButton) {
    this.rootView = rootView;
    this.closeFilterButton = closeFilterButton;
    this.employmentTypeCheckbox = employmentTypeCheckbox;
    this.homeOfficeCheckbox = homeOfficeCheckbox;
    this.incomeCheckbox = incomeCheckbox;
    this.jobEmploymentTypeSpinner = jobEmploymentTypeSpinner;
    this.jobHomeOfficeSwitch = jobHomeOfficeSwitch;
    this.jobPositionLevelSpinner = jobPositionLevelSpinner;
    this.jobRangeSlider = jobRangeSlider;
    this.jobSalarySpinner = jobSalarySpinner;
    this.locationChip = locationChip;
    this.locationSearchBarField = locationSearchBarField;
    this.positionLevelCheckbox = positionLevelCheckbox;
    this.searchFilterButton = searchFilterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchFilterCollapseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchFilterCollapseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the panel root; when attachToParent is true,
    // the caller must supply a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.home_search_filter_collapse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchFilterCollapseLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Thirteen lookups run in field order; the first that returns null decides which id the error
    // reports, so with both close_filter_button and search_filter_button missing,
    // close_filter_button is named.
    missingId: {
      id = R.id.close_filter_button;
      ImageButton closeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (closeFilterButton == null) {
        break missingId;
      }

      id = R.id.employment_type_checkbox;
      CheckBox employmentTypeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (employmentTypeCheckbox == null) {
        break missingId;
      }

      id = R.id.home_office_checkbox;
      CheckBox homeOfficeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (homeOfficeCheckbox == null) {
        break missingId;
      }

      id = R.id.income_checkbox;
      CheckBox incomeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (incomeCheckbox == null) {
        break missingId;
      }

      id = R.id.job_employment_type_spinner;
      AppCompatSpinner jobEmploymentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (jobEmploymentTypeSpinner == null) {
        break missingId;
      }

      id = R.id.job_home_office_switch;
      SwitchCompat jobHomeOfficeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (jobHomeOfficeSwitch == null) {
        break missingId;
      }

      id = R.id.job_position_level_spinner;
      AppCompatSpinner jobPositionLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (jobPositionLevelSpinner == null) {
        break missingId;
      }

      id = R.id.job_range_slider;
      // A view found under job_range_slider must be a RangeSlider, or this assignment throws
      // ClassCastException instead of yielding null.
      RangeSlider jobRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (jobRangeSlider == null) {
        break missingId;
      }

      id = R.id.job_salary_spinner;
      AppCompatSpinner jobSalarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (jobSalarySpinner == null) {
        break missingId;
      }

      id = R.id.location_chip;
      // The Chip type comes from the Material components library, which the layout must be able to
      // inflate.
      Chip locationChip = ViewBindings.findChildViewById(rootView, id);
      if (locationChip == null) {
        break missingId;
      }

      id = R.id.location_search_bar_field;
      AutoCompleteTextView locationSearchBarField = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchBarField == null) {
        break missingId;
      }

      id = R.id.position_level_checkbox;
      CheckBox positionLevelCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (positionLevelCheckbox == null) {
        break missingId;
      }

      id = R.id.search_filter_button;
      Button searchFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; reordering either side without
      // the other mismatches same-typed views.
      return new HomeSearchFilterCollapseLayoutBinding((LinearLayout) rootView, closeFilterButton,
          employmentTypeCheckbox, homeOfficeCheckbox, incomeCheckbox, jobEmploymentTypeSpinner,
          jobHomeOfficeSwitch, jobPositionLevelSpinner, jobRangeSlider, jobSalarySpinner,
          locationChip, locationSearchBarField, positionLevelCheckbox, searchFilterButton);
    }
    // Runs only after a break, with id still holding the value that failed; getResourceName
    // resolves it against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
