/*
 * Adds extension properties so that padding, text size, colours, ems, caps, selectability, image,
 * background and text appearance on View, TextView and ImageView can be set by assignment. Each
 * padding setter calls setPadding and passes the sides it does not change back unchanged.
 * Properties with no real getter route reads to PropertyInternals.noGetter and are marked
 * deprecated at ERROR level, so a read fails at compile time and they act as write-only.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 充当所有 View 共有的属性, 对于私有的仍然需要每个 View 自身去定义.
 */

///////////////////////////////////////////////////////////////////////////
// Padding
///////////////////////////////////////////////////////////////////////////

/**
 * 上内边距.
 */
var View.topPadding: Int
    inline get() = paddingTop
    set(value) {
        // Only the top side changes: padding 4,4,4,4 with topPadding = 10 becomes 4,10,4,4.
        setPadding(paddingLeft, value, paddingRight, paddingBottom)
    }

/**
 * 右内边距.
 */
var View.rightPadding: Int
    inline get() = paddingRight
    set(value) {
        setPadding(paddingLeft, paddingTop, value, paddingBottom)
    }

/**
 * 下内边距.
 */
var View.bottomPadding: Int
    inline get() = paddingBottom
    set(value) {
        setPadding(paddingLeft, paddingTop, paddingRight, value)
    }

/**
 * Declare Padding Horizontal, usage: `view.paddingHorizontal = 10`.
 */
@Deprecated("Use horizontalPadding instead", ReplaceWith("horizontalPadding"))
var View.paddingHorizontal: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(value) {
        // Sets left and right together: paddingHorizontal = 8 on 2,3,4,5 gives 8,3,8,5.
        setPadding(value, paddingTop, value, paddingBottom)
    }

/**
 * Declare Padding Vertical, usage: `view.paddingVertical = 10`.
 */
@Deprecated("Use verticalPadding instead", ReplaceWith("verticalPadding"))
var View.paddingVertical: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(value) {
        setPadding(paddingLeft, value, paddingRight, value)
    }

/**
 * 水平内边距.
 */
var View.horizontalPadding: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(value) {
        // Does the same as paddingHorizontal, which points callers here.
        setPadding(value, paddingTop, value, paddingBottom)
    }

/**
 * 垂直内边距.
 */
var View.verticalPadding:Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(value) {
        // Sets top and bottom together: verticalPadding = 8 on 2,3,4,5 gives 2,8,4,8.
        setPadding(paddingLeft, value, paddingRight, value)
    }

///////////////////////////////////////////////////////////////////////////
// Text
///////////////////////////////////////////////////////////////////////////

var TextView.textSizeDimen: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(value) {
        // The value is a dimen resource id, not a size. getDimension resolves it to pixels, so it
        // is applied with COMPLEX_UNIT_PX to avoid scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(value))
    }

var TextView.textColorResource:Int
    @Deprecated("Property does not have a getter",level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(colorId) {
        // colorId is a color resource id, resolved through Resources.getColor without a theme.
        setTextColor(context.resources.getColor(colorId));
    }

var View.backgroundColorResource:Int
    @Deprecated("Property does not have a getter",level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(colorId) {
        // Same lookup as textColorResource, but the resolved colour becomes a plain colour
        // background, replacing any drawable.
        setBackgroundColor(context.resources.getColor(colorId))
    }


/**
 * 内边距.
 */
var View.padding: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    inline set(value) {
        // Applies one value to all four sides: padding = 6 gives 6,6,6,6.
        setPadding(value, value, value, value)
    }

/**
 * 左内边距.
 */
var View.leftPadding: Int
    inline get() = paddingLeft
    set(value) {
        setPadding(value, paddingTop, paddingRight, paddingBottom)
    }

/**
 * Text ems properties
 *
 * For example，Usage like: `textView.ems = 3`.
 */
var TextView.ems: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    inline set(value) {
        // setEms makes the TextView exactly this many ems wide.
        setEms(value)
    }

/**
 * TextView text selectable.
 *
 * For example, Usage like: `textView.isSelectable = true`.
 */
inline var TextView.isSelectable: Boolean
    get() = isTextSelectable
    set(value) {
        // On the platform, setTextIsSelectable also changes the view's focusable, clickable and
        // long-clickable state.
        setTextIsSelectable(value)
    }

var TextView.allCaps: Boolean
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    inline set(value) {
        // The uppercase transformation only affects display; the stored text keeps its case.
        setAllCaps(value)
    }

/**
 * ImageView.
 *
 * For example, Usage like: `imageView.image = mDrawable`.
 */
inline var ImageView.image: Drawable?
    get() = drawable
    set(value) {
        // Assigning null clears the image.
        setImageDrawable(value)
    }

/**
 * Background drawable.
 *
 * For example, Usage like: `view.backgroundDrawable = mDrawable`.
 */
var View.backgroundDrawable: Drawable?
    inline get() = background
    set(value) {
        // Assigning null removes the background.
        setBackgroundDrawable(value)
    }

/**
 * Text appearance.
 */
var TextView.textAppearance: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(value) {
        // API 23 and later take the style id alone; older releases need the overload that takes a
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setTextAppearance(value)
        else @Suppress("DEPRECATION") setTextAppearance(context, value)
    }
