/*
 * Gives typed access to the views of the dialog_iap layout: a close control, a title image, four
 * product slots, a loading spinner, a network error group with retry and text views, and a
 * sendTicket image. Each slot n, from 1 to 4, is a ConstraintLayout iapProductN plus its icon,
 * content, price, priceOrigin and discount text and a discount background image, all with the same
 * numeric suffix. inflate builds the tree and calls bind. bind resolves all 35 ids in a fixed
 * order and passes them by position to the private constructor. Any missing id stops the process
 * with an exception that names it.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class DialogIapBinding implements ViewBinding {
  /**
   * This is the layout root, typed as ConstraintLayout because bind casts the passed view to that
   * type. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Discount labels for slots 1 to 4. Each one pairs with the discountBackgroundN image of the
   * same number declared below.
   */
  @NonNull
  public final MaterialTextView discount1;

  @NonNull
  public final MaterialTextView discount2;

  @NonNull
  public final MaterialTextView discount3;

  @NonNull
  public final MaterialTextView discount4;

  @NonNull
  public final ImageView discountBackground1;

  @NonNull
  public final ImageView discountBackground2;

  @NonNull
  public final ImageView discountBackground3;

  @NonNull
  public final ImageView discountBackground4;

  /**
   * Containers for the four product slots. Their icon, content, price and priceOrigin children are
   * separate fields. findViewById in bind finds those children even when they sit inside these
   * containers, because it searches the whole subtree.
   */
  @NonNull
  public final ConstraintLayout iapProduct1;

  @NonNull
  public final ConstraintLayout iapProduct2;

  @NonNull
  public final ConstraintLayout iapProduct3;

  @NonNull
  public final ConstraintLayout iapProduct4;

  @NonNull
  public final MaterialTextView iapProductContent1;

  @NonNull
  public final MaterialTextView iapProductContent2;

  @NonNull
  public final MaterialTextView iapProductContent3;

  @NonNull
  public final MaterialTextView iapProductContent4;

  @NonNull
  public final ImageView iapProductIcon1;

  @NonNull
  public final ImageView iapProductIcon2;

  @NonNull
  public final ImageView iapProductIcon3;

  @NonNull
  public final ImageView iapProductIcon4;

  @NonNull
  public final MaterialTextView iapProductPrice1;

  @NonNull
  public final MaterialTextView iapProductPrice2;

  @NonNull
  public final MaterialTextView iapProductPrice3;

  @NonNull
  public final MaterialTextView iapProductPrice4;

  @NonNull
  public final MaterialTextView iapProductPriceOrigin1;

  @NonNull
  public final MaterialTextView iapProductPriceOrigin2;

  @NonNull
  public final MaterialTextView iapProductPriceOrigin3;

  @NonNull
  public final MaterialTextView iapProductPriceOrigin4;

  /**
   * A progress indicator with no link to the product slots in this class; showing or hiding it is
   * up to the caller.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * A ConstraintLayout Group is not a container. It sets the visibility of the views it
   * references, so hiding networkError hides those views wherever they sit in the layout. The
   * views it covers come from its referenced ids, not from this class.
   */
  @NonNull
  public final Group networkError;

  @NonNull
  public final ImageView networkErrorRetry;

  @NonNull
  public final MaterialTextView networkErrorText;

  /**
   * sendTicket is a plain ImageView, and this class sets no listener on it. Click handling belongs
   * to whoever holds the binding.
   */
  @NonNull
  public final ImageView sendTicket;

  /**
   * title is an ImageView in this layout, unlike the text titles of the other dialog bindings.
   */
  @NonNull
  public final ImageView title;

  /**
   * Arguments are positional and many share a type. Swapping two MaterialTextView or ImageView
   * arguments here or in bind still compiles but binds fields to the wrong views, so this order
   * must match the call at the end of bind.
   */
  private DialogIapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MaterialTextView discount1, @NonNull MaterialTextView discount2,
      @NonNull MaterialTextView discount3, @NonNull MaterialTextView discount4,
      @NonNull ImageView discountBackground1, @NonNull ImageView discountBackground2,
      @NonNull ImageView discountBackground3, @NonNull ImageView discountBackground4,
      @NonNull ConstraintLayout iapProduct1, @NonNull ConstraintLayout iapProduct2,
      @NonNull ConstraintLayout iapProduct3, @NonNull ConstraintLayout iapProduct4,
      @NonNull MaterialTextView iapProductContent1, @NonNull MaterialTextView iapProductContent2,
      @NonNull MaterialTextView iapProductContent3, @NonNull MaterialTextView iapProductContent4,
      @NonNull ImageView iapProductIcon1, @NonNull ImageView iapProductIcon2,
      @NonNull ImageView iapProductIcon3, @NonNull ImageView iapProductIcon4,
      @NonNull MaterialTextView iapProductPrice1, @NonNull MaterialTextView iapProductPrice2,
      @NonNull MaterialTextView iapProductPrice3, @NonNull MaterialTextView iapProductPrice4,
      @NonNull MaterialTextView iapProductPriceOrigin1,
      @NonNull MaterialTextView iapProductPriceOrigin2,
      @NonNull MaterialTextView iapProductPriceOrigin3,
      @NonNull MaterialTextView iapProductPriceOrigin4, @NonNull ProgressBar loading,
      @NonNull Group networkError, @NonNull ImageView networkErrorRetry,
      @NonNull MaterialTextView networkErrorText, @NonNull ImageView sendTicket,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.close = close;
    this.discount1 = discount1;
    this.discount2 = discount2;
    this.discount3 = discount3;
    this.discount4 = discount4;
    this.discountBackground1 = discountBackground1;
    this.discountBackground2 = discountBackground2;
    this.discountBackground3 = discountBackground3;
    this.discountBackground4 = discountBackground4;
    this.iapProduct1 = iapProduct1;
    this.iapProduct2 = iapProduct2;
    this.iapProduct3 = iapProduct3;
    this.iapProduct4 = iapProduct4;
    this.iapProductContent1 = iapProductContent1;
    this.iapProductContent2 = iapProductContent2;
    this.iapProductContent3 = iapProductContent3;
    this.iapProductContent4 = iapProductContent4;
    this.iapProductIcon1 = iapProductIcon1;
    this.iapProductIcon2 = iapProductIcon2;
    this.iapProductIcon3 = iapProductIcon3;
    this.iapProductIcon4 = iapProductIcon4;
    this.iapProductPrice1 = iapProductPrice1;
    this.iapProductPrice2 = iapProductPrice2;
    this.iapProductPrice3 = iapProductPrice3;
    this.iapProductPrice4 = iapProductPrice4;
    this.iapProductPriceOrigin1 = iapProductPriceOrigin1;
    this.iapProductPriceOrigin2 = iapProductPriceOrigin2;
    this.iapProductPriceOrigin3 = iapProductPriceOrigin3;
    this.iapProductPriceOrigin4 = iapProductPriceOrigin4;
    this.loading = loading;
    this.networkError = networkError;
    this.networkErrorRetry = networkErrorRetry;
    this.networkErrorText = networkErrorText;
    this.sendTicket = sendTicket;
    this.title = title;
  }

  /**
   * Returns the same root that bind received, not a new inflation, so adding it to a dialog shows
   * the exact views these fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent layout params until it is placed.
   */
  @NonNull
  public static DialogIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the dialog_iap root instead of parent, and bind must
    // receive that root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIapBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failure path below can still read the last
    // id tried after a break.
    int id;
    // Lookups run in a fixed order: close, discount1-4, discountBackground1-4, iapProduct1-4, then
    // content, icon, price and priceOrigin 1-4, then loading, the network error views, sendTicket
    // and title. The first null stops the scan.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.discount1;
      MaterialTextView discount1 = rootView.findViewById(id);
      if (discount1 == null) {
        break missingId;
      }

      id = R.id.discount2;
      MaterialTextView discount2 = rootView.findViewById(id);
      if (discount2 == null) {
        break missingId;
      }

      id = R.id.discount3;
      MaterialTextView discount3 = rootView.findViewById(id);
      if (discount3 == null) {
        break missingId;
      }

      id = R.id.discount4;
      MaterialTextView discount4 = rootView.findViewById(id);
      if (discount4 == null) {
        break missingId;
      }

      id = R.id.discountBackground1;
      ImageView discountBackground1 = rootView.findViewById(id);
      if (discountBackground1 == null) {
        break missingId;
      }

      id = R.id.discountBackground2;
      ImageView discountBackground2 = rootView.findViewById(id);
      if (discountBackground2 == null) {
        break missingId;
      }

      id = R.id.discountBackground3;
      ImageView discountBackground3 = rootView.findViewById(id);
      if (discountBackground3 == null) {
        break missingId;
      }

      id = R.id.discountBackground4;
      ImageView discountBackground4 = rootView.findViewById(id);
      if (discountBackground4 == null) {
        break missingId;
      }

      // Container lookups come after all the discount views, so a layout missing both
      // discountBackground2 and iapProduct1 reports only discountBackground2.
      id = R.id.iapProduct1;
      ConstraintLayout iapProduct1 = rootView.findViewById(id);
      if (iapProduct1 == null) {
        break missingId;
      }

      id = R.id.iapProduct2;
      ConstraintLayout iapProduct2 = rootView.findViewById(id);
      if (iapProduct2 == null) {
        break missingId;
      }

      id = R.id.iapProduct3;
      ConstraintLayout iapProduct3 = rootView.findViewById(id);
      if (iapProduct3 == null) {
        break missingId;
      }

      id = R.id.iapProduct4;
      ConstraintLayout iapProduct4 = rootView.findViewById(id);
      if (iapProduct4 == null) {
        break missingId;
      }

      id = R.id.iapProductContent1;
      MaterialTextView iapProductContent1 = rootView.findViewById(id);
      if (iapProductContent1 == null) {
        break missingId;
      }

      id = R.id.iapProductContent2;
      MaterialTextView iapProductContent2 = rootView.findViewById(id);
      if (iapProductContent2 == null) {
        break missingId;
      }

      id = R.id.iapProductContent3;
      MaterialTextView iapProductContent3 = rootView.findViewById(id);
      if (iapProductContent3 == null) {
        break missingId;
      }

      id = R.id.iapProductContent4;
      MaterialTextView iapProductContent4 = rootView.findViewById(id);
      if (iapProductContent4 == null) {
        break missingId;
      }

      id = R.id.iapProductIcon1;
      ImageView iapProductIcon1 = rootView.findViewById(id);
      if (iapProductIcon1 == null) {
        break missingId;
      }

      id = R.id.iapProductIcon2;
      ImageView iapProductIcon2 = rootView.findViewById(id);
      if (iapProductIcon2 == null) {
        break missingId;
      }

      // Example: if the layout lacks iapProductIcon3, the checks from close through
      // iapProductIcon2 pass and id becomes R.id.iapProductIcon3. findViewById then returns null,
      // and the break skips the remaining 15 lookups.
      id = R.id.iapProductIcon3;
      ImageView iapProductIcon3 = rootView.findViewById(id);
      if (iapProductIcon3 == null) {
        break missingId;
      }

      id = R.id.iapProductIcon4;
      ImageView iapProductIcon4 = rootView.findViewById(id);
      if (iapProductIcon4 == null) {
        break missingId;
      }

      id = R.id.iapProductPrice1;
      MaterialTextView iapProductPrice1 = rootView.findViewById(id);
      if (iapProductPrice1 == null) {
        break missingId;
      }

      id = R.id.iapProductPrice2;
      MaterialTextView iapProductPrice2 = rootView.findViewById(id);
      if (iapProductPrice2 == null) {
        break missingId;
      }

      id = R.id.iapProductPrice3;
      MaterialTextView iapProductPrice3 = rootView.findViewById(id);
      if (iapProductPrice3 == null) {
        break missingId;
      }

      id = R.id.iapProductPrice4;
      MaterialTextView iapProductPrice4 = rootView.findViewById(id);
      if (iapProductPrice4 == null) {
        break missingId;
      }

      id = R.id.iapProductPriceOrigin1;
      MaterialTextView iapProductPriceOrigin1 = rootView.findViewById(id);
      if (iapProductPriceOrigin1 == null) {
        break missingId;
      }

      id = R.id.iapProductPriceOrigin2;
      MaterialTextView iapProductPriceOrigin2 = rootView.findViewById(id);
      if (iapProductPriceOrigin2 == null) {
        break missingId;
      }

      id = R.id.iapProductPriceOrigin3;
      MaterialTextView iapProductPriceOrigin3 = rootView.findViewById(id);
      if (iapProductPriceOrigin3 == null) {
        break missingId;
      }

      id = R.id.iapProductPriceOrigin4;
      MaterialTextView iapProductPriceOrigin4 = rootView.findViewById(id);
      if (iapProductPriceOrigin4 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to Group on assignment. If the view with
      // this id is not a Group, the cast throws ClassCastException rather than breaking out.
      id = R.id.networkError;
      Group networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.networkErrorRetry;
      ImageView networkErrorRetry = rootView.findViewById(id);
      if (networkErrorRetry == null) {
        break missingId;
      }

      id = R.id.networkErrorText;
      MaterialTextView networkErrorText = rootView.findViewById(id);
      if (networkErrorText == null) {
        break missingId;
      }

      id = R.id.sendTicket;
      ImageView sendTicket = rootView.findViewById(id);
      if (sendTicket == null) {
        break missingId;
      }

      // title is looked up last, so its absence is reported only when all 34 earlier views were
      // found.
      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. The root cast throws ClassCastException if bind
      // was given something other than a ConstraintLayout.
      return new DialogIapBinding((ConstraintLayout) rootView, close, discount1, discount2,
          discount3, discount4, discountBackground1, discountBackground2, discountBackground3,
          discountBackground4, iapProduct1, iapProduct2, iapProduct3, iapProduct4, iapProductContent1,
          iapProductContent2, iapProductContent3, iapProductContent4, iapProductIcon1,
          iapProductIcon2, iapProductIcon3, iapProductIcon4, iapProductPrice1, iapProductPrice2,
          iapProductPrice3, iapProductPrice4, iapProductPriceOrigin1, iapProductPriceOrigin2,
          iapProductPriceOrigin3, iapProductPriceOrigin4, loading, networkError, networkErrorRetry,
          networkErrorText, sendTicket, title);
    }
    // getResourceName turns the failing id into its package:type/entry name, for example one
    // ending in id/networkErrorText, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
