/*
 * Binds the door-control fragment layout: six buttons, a nested LinearLayout and two text views,
 * all required. inflate creates the tree from the layout resource and passes its root to bind.
 * bind resolves every view below that root and builds the binding only when all nine are found.
 * The fields are final, so the binding keeps the same views for its whole life, and getRoot
 * returns the layout's top LinearLayout.
 */
package com.zaltalix.InnerDoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalix.InnerDoor.R;

public final class FragmentDoorControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btOpen;

  @NonNull
  public final Button btOpenState;

  @NonNull
  public final Button btState;

  @NonNull
  public final Button btStop;

  @NonNull
  public final Button btToggle;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvSize;

  private FragmentDoorControlBinding(@NonNull LinearLayout rootView, @NonNull Button btClose,
      @NonNull Button btOpen, @NonNull Button btOpenState, @NonNull Button btState,
      @NonNull Button btStop, @NonNull Button btToggle, @NonNull LinearLayout layoutControl,
      @NonNull TextView tvPos, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btOpen = btOpen;
    this.btOpenState = btOpenState;
    this.btState = btState;
    this.btStop = btStop;
    this.btToggle = btToggle;
    this.layoutControl = layoutControl;
    this.tvPos = tvPos;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root itself, which bind needs. parent only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_door_control, parent, false);
    // A null parent with attachToParent set fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorControlBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // Nine lookups run in a fixed order, and the first absent id ends the search. So if btClose is
    // missing, the message names btClose even when tvSize is gone as well.
    missingId: {
      id = R.id.btClose;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btOpen;
      Button btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.btOpenState;
      Button btOpenState = ViewBindings.findChildViewById(rootView, id);
      if (btOpenState == null) {
        break missingId;
      }

      id = R.id.btState;
      Button btState = ViewBindings.findChildViewById(rootView, id);
      if (btState == null) {
        break missingId;
      }

      id = R.id.btStop;
      Button btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.btToggle;
      Button btToggle = ViewBindings.findChildViewById(rootView, id);
      if (btToggle == null) {
        break missingId;
      }

      // layoutControl is looked up below the root like the other views, so it is a separate
      // container from the root that is cast below.
      id = R.id.layoutControl;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tvPos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDoorControlBinding((LinearLayout) rootView, btClose, btOpen, btOpenState,
          btState, btStop, btToggle, layoutControl, tvPos, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
