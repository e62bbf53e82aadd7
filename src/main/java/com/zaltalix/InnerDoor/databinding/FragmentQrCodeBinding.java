/*
 * Binds the QR-code fragment layout: two buttons and an ImageView under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind returns a binding only after all three
 * views are found below that root; otherwise it throws with the missing view's resource name.
 */
package com.zaltalix.InnerDoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalix.InnerDoor.R;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddress;

  @NonNull
  public final Button btQrCodeScan;

  @NonNull
  public final ImageView imgQrCodeImage;

  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddress,
      @NonNull Button btQrCodeScan, @NonNull ImageView imgQrCodeImage) {
    this.rootView = rootView;
    this.btAddress = btAddress;
    this.btQrCodeScan = btQrCodeScan;
    this.imgQrCodeImage = imgQrCodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. parent, when given, only supplies
    // layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // The search stops at the first absent view. For example, a missing imgQrCodeImage is reported
    // only after both buttons have been found.
    missingId: {
      id = R.id.btAddress;
      Button btAddress = ViewBindings.findChildViewById(rootView, id);
      if (btAddress == null) {
        break missingId;
      }

      id = R.id.btQrCodeScan;
      Button btQrCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (btQrCodeScan == null) {
        break missingId;
      }

      id = R.id.imgQrCodeImage;
      ImageView imgQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCodeImage == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, btAddress, btQrCodeScan,
          imgQrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
