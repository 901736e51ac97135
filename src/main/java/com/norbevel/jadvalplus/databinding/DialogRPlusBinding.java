/*
 * Binds the dialog_r_plus layout: inflate creates the tree from the layout, and bind resolves a
 * barrier and four text views (title, description, ok, cancel) into final fields on one object.
 * Lookups run in a fixed order and stop at the first absent id, so the error names only that view.
 * On success the root and every field are non-null for the life of the binding.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbevel.jadvalplus.R;

public final class DialogRPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper view that draws nothing, yet it is found by id like the
   * others and bind requires it to be present.
   */
  @NonNull
  public final Barrier RPlusButtons;

  @NonNull
  public final TextView RPlusCancel;

  @NonNull
  public final TextView RPlusDescription;

  @NonNull
  public final TextView RPlusOk;

  @NonNull
  public final TextView RPlusTitle;

  private DialogRPlusBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier RPlusButtons,
      @NonNull TextView RPlusCancel, @NonNull TextView RPlusDescription, @NonNull TextView RPlusOk,
      @NonNull TextView RPlusTitle) {
    this.rootView = rootView;
    this.RPlusButtons = RPlusButtons;
    this.RPlusCancel = RPlusCancel;
    this.RPlusDescription = RPlusDescription;
    this.RPlusOk = RPlusOk;
    this.RPlusTitle = RPlusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater generates no LayoutParams for the root, so the root's layout_
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_r_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRPlusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This lookup runs first, so if both the barrier and RPlusTitle are absent the message names
      // RPlusButtons.
      id = R.id.RPlusButtons;
      Barrier RPlusButtons = rootView.findViewById(id);
      if (RPlusButtons == null) {
        break missingId;
      }

      id = R.id.RPlusCancel;
      TextView RPlusCancel = rootView.findViewById(id);
      if (RPlusCancel == null) {
        break missingId;
      }

      id = R.id.RPlusDescription;
      TextView RPlusDescription = rootView.findViewById(id);
      if (RPlusDescription == null) {
        break missingId;
      }

      id = R.id.RPlusOk;
      TextView RPlusOk = rootView.findViewById(id);
      if (RPlusOk == null) {
        break missingId;
      }

      id = R.id.RPlusTitle;
      TextView RPlusTitle = rootView.findViewById(id);
      if (RPlusTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast requires the root element of
      // the layout to be a ConstraintLayout.
      return new DialogRPlusBinding((ConstraintLayout) rootView, RPlusButtons, RPlusCancel,
          RPlusDescription, RPlusOk, RPlusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
