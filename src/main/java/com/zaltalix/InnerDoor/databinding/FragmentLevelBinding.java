/*
 * Binds the level fragment layout. Its FrameLayout root has no child views this binding needs, so
 * bind only checks for null and casts, and getRoot returns that frame.
 */
package com.zaltalix.InnerDoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltalix.InnerDoor.R;

public final class FragmentLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLevelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException naming rootView, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentLevelBinding((FrameLayout) rootView);
  }
}
