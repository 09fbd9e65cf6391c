/*
 * Binds the views of the home_advertised_job_item layout to typed fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout, which passes the new root to
 * bind, or hand an inflated root straight to bind. bind looks up seven children by id in a fixed
 * order. It either returns a binding holding all of them or throws, naming the first id it could
 * not find. Each instance keeps the same view objects that live in the hierarchy and never
 * reassigns them.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

public final class HomeAdvertisedJobItemBinding implements ViewBinding {
  /**
   * Root of the item, typed as RelativeLayout because bind casts the root to that class; getRoot
   * exposes it to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView jobCompanyImage;

  @NonNull
  public final TextView jobCompanyName;

  @NonNull
  public final LinearLayout jobDataContainer;

  @NonNull
  public final TextView jobDate;

  @NonNull
  public final TextView jobLocation;

  @NonNull
  public final ImageView jobSaveButton;

  @NonNull
  public final TextView jobTitle;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a view.
   */
  private HomeAdvertisedJobItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView jobCompanyImage, @NonNull TextView jobCompanyName,
      @NonNull LinearLayout jobDataContainer, @NonNull TextView jobDate,
      @NonNull TextView jobLocation, @NonNull ImageView jobSaveButton,
      @NonNull TextView jobTitle) {
    this.rootView = rootView;
    this.jobCompanyImage = jobCompanyImage;
    this.jobCompanyName = jobCompanyName;
    this.jobDataContainer = jobDataContainer;
    this.jobDate = jobDate;
    this.jobLocation = jobLocation;
    this.jobSaveButton = jobSaveButton;
    this.jobTitle = jobTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdvertisedJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the XML root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdvertisedJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root rather than the parent;
    // parent still supplies layout params. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_advertised_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdvertisedJobItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // all seven lookups succeed reaches the return.
    missingId: {
      id = R.id.job_company_image;
      ImageView jobCompanyImage = ViewBindings.findChildViewById(rootView, id);
      if (jobCompanyImage == null) {
        break missingId;
      }

      id = R.id.job_company_name;
      TextView jobCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (jobCompanyName == null) {
        break missingId;
      }

      id = R.id.job_data_container;
      LinearLayout jobDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDataContainer == null) {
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
      ImageView jobSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (jobSaveButton == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new HomeAdvertisedJobItemBinding((RelativeLayout) rootView, jobCompanyImage,
          jobCompanyName, jobDataContainer, jobDate, jobLocation, jobSaveButton, jobTitle);
    }
    // getResourceName turns the numeric id left in id back into its resource name, so the message
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
