/*
 * Binds the views of the home_settings_item layout to typed fields, so callers reach the
 * container, title, subtitle and switch without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * all four are found; otherwise it throws, naming the first id it could not find. The root view
 * must be a RelativeLayout, because bind casts it.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

public final class HomeSettingsItemBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, returned by getRoot so the row can be placed in a view
   * hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout settingsItemLayout;

  @NonNull
  public final TextView settingsItemSubtitle;

  @NonNull
  public final TextView settingsItemTitle;

  @NonNull
  public final SwitchCompat settingsSwitch;

  /**
   * Private, so instances come only from bind after every child has been found, which keeps the
   * NonNull fields non-null.
   */
  private HomeSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout settingsItemLayout, @NonNull TextView settingsItemSubtitle,
      @NonNull TextView settingsItemTitle, @NonNull SwitchCompat settingsSwitch) {
    this.rootView = rootView;
    this.settingsItemLayout = settingsItemLayout;
    this.settingsItemSubtitle = settingsItemSubtitle;
    this.settingsItemTitle = settingsItemTitle;
    this.settingsSwitch = settingsSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than parent, and bind
    // needs that root. Passing parent still lets it supply layout params, and attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.home_settings_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSettingsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.settings_item_layout;
      LinearLayout settingsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemLayout == null) {
        break missingId;
      }

      id = R.id.settings_item_subtitle;
      TextView settingsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      id = R.id.settings_switch;
      SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new HomeSettingsItemBinding((RelativeLayout) rootView, settingsItemLayout,
          settingsItemSubtitle, settingsItemTitle, settingsSwitch);
    }
    // id still holds the lookup that failed, e.g. R.id.settings_item_title when the layout and
    // subtitle were found; getResourceName turns it into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
