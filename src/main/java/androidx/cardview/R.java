package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * Background color for CardView.
     */
    public static final int cardBackgroundColor = 0x7f03007b;

    /**
     * Corner radius for CardView.
     */
    public static final int cardCornerRadius = 0x7f03007c;

    /**
     * Elevation for CardView.
     */
    public static final int cardElevation = 0x7f03007d;

    /**
     * Maximum Elevation for CardView.
     */
    public static final int cardMaxElevation = 0x7f03007f;

    public static final int cardPreventCornerOverlap = 0x7f030080;

    public static final int cardUseCompatPadding = 0x7f030081;

    /**
     * Inner padding between the edges of the Card and children of the
     *             CardView.
     */
    public static final int contentPadding = 0x7f0300e5;

    /**
     * Bottom Inner padding between the edges of the Card and children
     *             of the CardView.
     */
    public static final int contentPaddingBottom = 0x7f0300e6;

    /**
     * Left Inner padding between the edges of the Card and children
     *             of the CardView.
     */
    public static final int contentPaddingLeft = 0x7f0300e8;

    /**
     * Right Inner padding between the edges of the Card and children
     *             of the CardView.
     */
    public static final int contentPaddingRight = 0x7f0300e9;

    /**
     * Top Inner padding between the edges of the Card and children of
     *             the CardView.
     */
    public static final int contentPaddingTop = 0x7f0300eb;

    public static final int cardViewStyle = 0x7f030082;

    private attr() {}

  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f05002f;

    public static final int cardview_light_background = 0x7f050030;

    public static final int cardview_shadow_end_color = 0x7f050031;

    public static final int cardview_shadow_start_color = 0x7f050032;

    private color() {}

  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f060052;

    public static final int cardview_default_elevation = 0x7f060053;

    public static final int cardview_default_radius = 0x7f060054;

    private dimen() {}

  }

  public static final class style {
    public static final int Base_CardView = 0x7f11000d;

    public static final int CardView = 0x7f1100e2;

    public static final int CardView_Dark = 0x7f1100e3;

    public static final int CardView_Light = 0x7f1100e4;

    private style() {}

  }

  public static final class styleable {
    /**
     * Attributes that can be used with a CardView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor com.norbevel.jadvalplus:cardBackgroundColor}</code></td><td>Background color for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius com.norbevel.jadvalplus:cardCornerRadius}</code></td><td>Corner radius for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardElevation com.norbevel.jadvalplus:cardElevation}</code></td><td>Elevation for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation com.norbevel.jadvalplus:cardMaxElevation}</code></td><td>Maximum Elevation for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.norbevel.jadvalplus:cardPreventCornerOverlap}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding com.norbevel.jadvalplus:cardUseCompatPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPadding com.norbevel.jadvalplus:contentPadding}</code></td><td>Inner padding between the edges of the Card and children of the
     *             CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom com.norbevel.jadvalplus:contentPaddingBottom}</code></td><td>Bottom Inner padding between the edges of the Card and children
     *             of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft com.norbevel.jadvalplus:contentPaddingLeft}</code></td><td>Left Inner padding between the edges of the Card and children
     *             of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight com.norbevel.jadvalplus:contentPaddingRight}</code></td><td>Right Inner padding between the edges of the Card and children
     *             of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop com.norbevel.jadvalplus:contentPaddingTop}</code></td><td>Top Inner padding between the edges of the Card and children of
     *             the CardView.</td></tr>
     * </table>
     * @see #CardView_android_minHeight
     * @see #CardView_android_minWidth
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f03007b, 0x7f03007c,
      0x7f03007d, 0x7f03007f, 0x7f030080, 0x7f030081,
      0x7f0300e5, 0x7f0300e6, 0x7f0300e8, 0x7f0300e9,
      0x7f0300eb
    };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:cardElevation
     */
    public static final int CardView_cardElevation = 4;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:contentPadding
     */
    public static final int CardView_contentPadding = 8;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.norbevel.jadvalplus:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}

  }
}
