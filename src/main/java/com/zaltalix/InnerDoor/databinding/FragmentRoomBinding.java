/*
 * Wraps the fragment_room layout, whose only looked-up child is the RecyclerView. inflate builds
 * the view tree, adds it to a parent if asked, then hands it to bind. bind returns a binding or
 * throws.
 */
package com.zaltalix.InnerDoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalix.InnerDoor.R;

/**
 * Holds the saved-site list of R.layout.fragment_room. The field is non-null because bind throws
 * if the view is absent.
 */
public final class FragmentRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRoom;

  private FragmentRoomBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRoom) {
    this.rootView = rootView;
    this.rvRoom = rvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards. bind therefore gets the
    // layout's own root, not the parent. With attachToParent true the parent must be non-null, or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id holding the ID that was not found. The single
    // throw below names it.
    missingId: {
      id = R.id.rvRoom;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root fails here with
      // ClassCastException.
      return new FragmentRoomBinding((LinearLayout) rootView, rvRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
