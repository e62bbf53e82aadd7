/*
 * Wraps the list_setting row layout: an EditText and two TextViews. inflate creates the tree,
 * attaches it to a parent only on request, and passes the root to bind. bind finds each child by
 * ID in turn. It returns the binding or throws a NullPointerException naming the missing ID.
 */
package com.zaltalix.InnerDoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalix.InnerDoor.R;

/**
 * Holds the views of one settings row, R.layout.list_setting. All are non-null because bind
 * throws on the first one that is absent.
 */
public final class ListSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSet;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvSet;

  private ListSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etSet,
      @NonNull TextView tvExplain, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.etSet = etSet;
    this.tvExplain = tvExplain;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView separately keeps the layout's root as the binding's
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is etSet, tvExplain, tvSet. Whichever is first missing is the one reported.
      id = R.id.etSet;
      // findChildViewById's result is cast to the variable's type. A view with this ID but another
      // class throws ClassCastException here rather than reaching the null check.
      EditText etSet = ViewBindings.findChildViewById(rootView, id);
      if (etSet == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout.
      return new ListSettingBinding((LinearLayout) rootView, etSet, tvExplain, tvSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
