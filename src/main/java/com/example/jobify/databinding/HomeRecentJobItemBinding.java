/*
 * Binds the home_recent_job_item layout, whose root is a LinearLayout, to seven typed child views.
 * These include a LinearLayout used for card animation and a CardView named separator. inflate
 * creates the root and passes it to bind. bind checks each id in turn and stops at the first one
 * that is absent, reporting its name in a NullPointerException. A successful bind returns an
 * immutable holder whose fields point at the live views.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

public final class HomeRecentJobItemBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; callers that add the item to a list or container use it as
   * the item's view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewAnimationLayout;

  @NonNull
  public final TextView jobCompany;

  @NonNull
  public final ImageView jobCompanyImage;

  @NonNull
  public final TextView jobDate;

  @NonNull
  public final TextView jobLocation;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final CardView separator;

  /**
   * Parameter order must match the argument order in bind; several parameters share type TextView,
   * so a swapped pair would still compile but bind the wrong views.
   */
  private HomeRecentJobItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewAnimationLayout, @NonNull TextView jobCompany,
      @NonNull ImageView jobCompanyImage, @NonNull TextView jobDate,
      @NonNull TextView jobLocation, @NonNull TextView jobTitle,
      @NonNull CardView separator) {
    this.rootView = rootView;
    this.cardViewAnimationLayout = cardViewAnimationLayout;
    this.jobCompany = jobCompany;
    this.jobCompanyImage = jobCompanyImage;
    this.jobDate = jobDate;
    this.jobLocation = jobLocation;
    this.jobTitle = jobTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecentJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecentJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the return value the
    // item root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_recent_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecentJobItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in declaration order, so when several ids are missing, the message names the
    // first absent one, starting with card_view_animation_layout.
    missingId: {
      id = R.id.card_view_animation_layout;
      LinearLayout cardViewAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAnimationLayout == null) {
        break missingId;
      }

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

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is resolved as a CardView; if the view with this id is of an unrelated class,
      // the assignment throws ClassCastException rather than returning null.
      CardView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HomeRecentJobItemBinding((LinearLayout) rootView, cardViewAnimationLayout,
          jobCompany, jobCompanyImage, jobDate, jobLocation, jobTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
