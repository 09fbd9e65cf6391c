/*
 * Binds the home_search_job_item layout, a LinearLayout item showing a job's title, company, logo,
 * date, location and save control. bind looks up seven children by id in a fixed order.
 * root_layout is also looked up by id rather than taken from the root, so it is a separate entry
 * in that sequence. If any is missing, the labeled block is exited and a NullPointerException
 * names the id. On success all views are stored in final fields and exposed for callers to fill
 * per item.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

public final class HomeSearchJobItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and distinct from rootLayout unless the layout gives the root the id
   * root_layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobCompany;

  @NonNull
  public final ImageView jobCompanyImage;

  @NonNull
  public final TextView jobDate;

  @NonNull
  public final TextView jobLocation;

  /**
   * Typed as ImageButton here, so the view with id job_save_button in this layout must be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton jobSaveButton;

  @NonNull
  public final TextView jobTitle;

  /**
   * Resolved through findChildViewById like the other fields, so the layout must contain a view
   * with id root_layout; if it is absent, bind throws.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private HomeSearchJobItemBinding(@NonNull LinearLayout rootView, @NonNull TextView jobCompany,
      @NonNull ImageView jobCompanyImage, @NonNull TextView jobDate, @NonNull TextView jobLocation,
      @NonNull ImageButton jobSaveButton, @NonNull TextView jobTitle,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.jobCompany = jobCompany;
    this.jobCompanyImage = jobCompanyImage;
    this.jobDate = jobDate;
    this.jobLocation = jobLocation;
    this.jobSaveButton = jobSaveButton;
    this.jobTitle = jobTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root; a caller passing attachToParent true
    // must give a non-null parent.
    View root = inflater.inflate(R.layout.home_search_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchJobItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order the fields are declared, and the first null result sets the id
    // the error message reports.
    missingId: {
      id = R.id.job_company;
      TextView jobCompany = ViewBindings.findChildViewById(rootView, id);
      if (jobCompany == null) {
        break missingId;
      }

      id = R.id.job_company_image;
      ImageView jobCompanyImage = ViewBindings.findChildViewById(rootView, id);
      if (jobCompanyImage == null) {
        break missingId;
      }

      id = R.id.job_date;
      TextView jobDate = ViewBindings.findChildViewById(rootView, id);
      if (jobDate == null) {
        break missingId;
      }

      id = R.id.job_location;
      TextView jobLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobLocation == null) {
        break missingId;
      }

      id = R.id.job_save_button;
      ImageButton jobSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (jobSaveButton == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the remaining arguments follow the
      // constructor's parameter order.
      return new HomeSearchJobItemBinding((LinearLayout) rootView, jobCompany, jobCompanyImage,
          jobDate, jobLocation, jobSaveButton, jobTitle, rootLayout);
    }
    // Reached only after a failed lookup; id still holds the failing value, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
