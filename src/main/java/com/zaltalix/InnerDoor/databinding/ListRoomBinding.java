/*
 * Wraps the list_room row layout. inflate builds the tree, adds it to a parent only when
 * attachToParent is true, and passes the root to bind. bind looks up four TextViews by ID in a
 * fixed order. It returns a binding holding all of them, or throws naming the first ID it could
 * not find.
 */
package com.zaltalix.InnerDoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalix.InnerDoor.R;

/**
 * Holds the views of one saved-site row, R.layout.list_room. All are non-null because bind throws
 * on the first one that is absent.
 */
public final class ListRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView f00;

  @NonNull
  public final TextView f01;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ListRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView f00,
      @NonNull TextView f01, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.f00 = f00;
    this.f01 = f01;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false, so the returned root is the row itself and not the
    // parent. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run f00, f01, tvDate, tvTitle. The first absent one ends the block, so later
      // absent views go unreported.
      id = R.id.f00;
      TextView f00 = ViewBindings.findChildViewById(rootView, id);
      if (f00 == null) {
        break missingId;
      }

      id = R.id.f01;
      TextView f01 = ViewBindings.findChildViewById(rootView, id);
      if (f01 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListRoomBinding((LinearLayout) rootView, f00, f01, tvDate, tvTitle);
    }
    // getResourceName gives the full name, such as com.zaltalix.InnerDoor:id/tvDate when tvDate is
    // absent. That name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
