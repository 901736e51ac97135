/*
 * Gives typed access to the splash_screen layout: a ConstraintLayout root, four guidelines that
 * frame the logo, a ProgressBar and the logo image. inflate builds the tree from
 * R.layout.splash_screen and hands it to bind. bind finds each child by id under the root,
 * stopping at the first one that is missing and throwing with that id's resource name. Otherwise
 * it returns a binding whose final fields all point into that tree.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norbevel.jadvalplus.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four guidelines draw nothing, but they are still held here, and bind fails if any of them
   * is absent.
   */
  @NonNull
  public final Guideline guideLogoBot;

  @NonNull
  public final Guideline guideLogoLeft;

  @NonNull
  public final Guideline guideLogoRight;

  @NonNull
  public final Guideline guideLogoTop;

  /**
   * A plain ProgressBar, unlike the Material LinearProgressIndicator held by the ticket screen's
   * binding.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ShapeableImageView logo;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLogoBot,
      @NonNull Guideline guideLogoLeft, @NonNull Guideline guideLogoRight,
      @NonNull Guideline guideLogoTop, @NonNull ProgressBar loading,
      @NonNull ShapeableImageView logo) {
    this.rootView = rootView;
    this.guideLogoBot = guideLogoBot;
    this.guideLogoLeft = guideLogoLeft;
    this.guideLogoRight = guideLogoRight;
    this.guideLogoTop = guideLogoTop;
    this.loading = loading;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching happens in the addView below when
    // requested, so the returned root is the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in alphabetical field order. When several views are missing, only the first in
      // that order is reported.
      id = R.id.guideLogoBot;
      Guideline guideLogoBot = rootView.findViewById(id);
      if (guideLogoBot == null) {
        break missingId;
      }

      id = R.id.guideLogoLeft;
      Guideline guideLogoLeft = rootView.findViewById(id);
      if (guideLogoLeft == null) {
        break missingId;
      }

      id = R.id.guideLogoRight;
      Guideline guideLogoRight = rootView.findViewById(id);
      if (guideLogoRight == null) {
        break missingId;
      }

      id = R.id.guideLogoTop;
      Guideline guideLogoTop = rootView.findViewById(id);
      if (guideLogoTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // Reached only if all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SplashScreenBinding((ConstraintLayout) rootView, guideLogoBot, guideLogoLeft,
          guideLogoRight, guideLogoTop, loading, logo);
    }
    // getResourceName turns the integer id into package:type/name text, for example ending in
    // id/logo. It throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
