/*
 * Holds typed references to the views of the map_fragment layout, so callers read them as fields
 * instead of looking each one up by id. Either inflate overload builds the layout and passes its
 * root to bind. bind finds all nine child views by id, stops at the first one absent, and
 * otherwise passes them with the root to the private constructor. Every field is set once there,
 * and getRoot returns the same root the views were found under.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.norbevel.jadvalplus.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Every field is final and non-null by construction, because bind will not build an instance while
 * any view is missing.
 */
public final class MapFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView actionBack;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FrameLayout actionCoins;

  @NonNull
  public final TextView actionCoinsText;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ViewPager difficulty;

  @NonNull
  public final ShapeableImageView difficultyNext;

  @NonNull
  public final ShapeableImageView difficultyPrev;

  @NonNull
  public final Guideline guideActionBar;

  /**
   * Private, so instances come only from bind after each view has passed its null check.
   */
  private MapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView actionBack, @NonNull LinearLayout actionBar,
      @NonNull FrameLayout actionCoins, @NonNull TextView actionCoinsText,
      @NonNull CircleIndicator circleIndicator, @NonNull ViewPager difficulty,
      @NonNull ShapeableImageView difficultyNext, @NonNull ShapeableImageView difficultyPrev,
      @NonNull Guideline guideActionBar) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.actionCoins = actionCoins;
    this.actionCoinsText = actionCoinsText;
    this.circleIndicator = circleIndicator;
    this.difficulty = difficulty;
    this.difficultyNext = difficultyNext;
    this.difficultyPrev = difficultyPrev;
    this.guideActionBar = guideActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root's layout attributes against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so layout params still come from
    // parent when one is given. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against root itself, so they work whether or not root was attached.
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it names exactly the view that failed;
      // the check order is this sequence, not the layout's order.
      id = R.id.actionBack;
      ShapeableImageView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionCoins;
      FrameLayout actionCoins = rootView.findViewById(id);
      if (actionCoins == null) {
        break missingId;
      }

      id = R.id.actionCoinsText;
      TextView actionCoinsText = rootView.findViewById(id);
      if (actionCoinsText == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.difficulty;
      ViewPager difficulty = rootView.findViewById(id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.difficultyNext;
      ShapeableImageView difficultyNext = rootView.findViewById(id);
      if (difficultyNext == null) {
        break missingId;
      }

      id = R.id.difficultyPrev;
      ShapeableImageView difficultyPrev = rootView.findViewById(id);
      if (difficultyPrev == null) {
        break missingId;
      }

      id = R.id.guideActionBar;
      Guideline guideActionBar = rootView.findViewById(id);
      if (guideActionBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here rather than the missing-view exception.
      return new MapFragmentBinding((ConstraintLayout) rootView, actionBack, actionBar, actionCoins,
          actionCoinsText, circleIndicator, difficulty, difficultyNext, difficultyPrev,
          guideActionBar);
    }
    // Gives the full name, e.g. "com.norbevel.jadvalplus:id/actionBack", instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
