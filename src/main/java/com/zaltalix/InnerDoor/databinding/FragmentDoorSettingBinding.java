/*
 * Binds the door-setting fragment layout: seven buttons, a RecyclerView and three text views under
 * a LinearLayout root. inflate creates the tree, and bind resolves all eleven child views by id.
 * bind returns a binding only when every view exists; otherwise it throws and names the first view
 * it could not find. The views are exposed as final public fields, and the root is returned by
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalix.InnerDoor.R;

public final class FragmentDoorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btDefault;

  @NonNull
  public final Button btDown;

  @NonNull
  public final Button btLoad;

  @NonNull
  public final Button btOpen;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btUp;

  /**
   * Only the view reference is held here. No adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView rvDoor;

  @NonNull
  public final TextView tvV1;

  @NonNull
  public final TextView tvV2;

  @NonNull
  public final TextView tvV3;

  private FragmentDoorSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btClear,
      @NonNull Button btDefault, @NonNull Button btDown, @NonNull Button btLoad,
      @NonNull Button btOpen, @NonNull Button btSave, @NonNull Button btUp,
      @NonNull RecyclerView rvDoor, @NonNull TextView tvV1, @NonNull TextView tvV2,
      @NonNull TextView tvV3) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.btDefault = btDefault;
    this.btDown = btDown;
    this.btLoad = btLoad;
    this.btOpen = btOpen;
    this.btSave = btSave;
    this.btUp = btUp;
    this.rvDoor = rvDoor;
    this.tvV1 = tvV1;
    this.tvV2 = tvV2;
    this.tvV3 = tvV3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root itself, not the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.fragment_door_setting, parent, false);
    // Setting attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // The eleven lookups follow the order of the fields. For example, if both btLoad and tvV3 are
    // absent, only btLoad is named, because the search stops there.
    missingId: {
      id = R.id.btClear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.btDefault;
      Button btDefault = ViewBindings.findChildViewById(rootView, id);
      if (btDefault == null) {
        break missingId;
      }

      id = R.id.btDown;
      Button btDown = ViewBindings.findChildViewById(rootView, id);
      if (btDown == null) {
        break missingId;
      }

      id = R.id.btLoad;
      Button btLoad = ViewBindings.findChildViewById(rootView, id);
      if (btLoad == null) {
        break missingId;
      }

      id = R.id.btOpen;
      Button btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btUp;
      Button btUp = ViewBindings.findChildViewById(rootView, id);
      if (btUp == null) {
        break missingId;
      }

      id = R.id.rvDoor;
      RecyclerView rvDoor = ViewBindings.findChildViewById(rootView, id);
      if (rvDoor == null) {
        break missingId;
      }

      id = R.id.tvV1;
      TextView tvV1 = ViewBindings.findChildViewById(rootView, id);
      if (tvV1 == null) {
        break missingId;
      }

      id = R.id.tvV2;
      TextView tvV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvV2 == null) {
        break missingId;
      }

      id = R.id.tvV3;
      TextView tvV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvV3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentDoorSettingBinding((LinearLayout) rootView, btClear, btDefault, btDown,
          btLoad, btOpen, btSave, btUp, rvDoor, tvV1, tvV2, tvV3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
