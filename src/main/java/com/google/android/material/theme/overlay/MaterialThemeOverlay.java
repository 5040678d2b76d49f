/*
 * Wraps a context in the theme named by the materialThemeOverlay attribute, which is resolved from
 * the view's attributes and default style, then layers any theme set directly on the view on top.
 * wrap returns the original context when no overlay is set or when the context is already a
 * wrapper with that same theme.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

  // Prefers android:theme and falls back to the second attribute.
  private static int obtainAndroidThemeOverlayId(
      @NonNull Context context, @Nullable AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    int themeResId = typedArray.getResourceId(0, 0);
    int materialThemeResId = typedArray.getResourceId(1, 0);
    typedArray.recycle();
    return themeResId == 0 ? materialThemeResId : themeResId;
  }

  /**
   * Looks the attribute up in the XML attributes, then the default style attribute, then the
   * default style resource; 0 means none was found.
   */
  private static int obtainMaterialThemeOverlayId(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray typedArray =
        context.obtainStyledAttributes(
            attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    int themeResId = typedArray.getResourceId(0, 0);
    typedArray.recycle();
    return themeResId;
  }

  @NonNull
  public static Context wrap(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    int contextStyle = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    // The context already carries this style, so no wrapper is needed.
    boolean contextHasOverlay = (context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == contextStyle);
    if (contextStyle == 0 || contextHasOverlay) {
      return context;
    }

    // The view's own theme is applied afterwards with force set, so its values win over the
    // material overlay wherever both set the same attribute.
    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, contextStyle);

    int themeOverlay = obtainAndroidThemeOverlayId(context, attrs);
    if (themeOverlay != 0) {
      contextThemeWrapper.getTheme().applyStyle(themeOverlay, true);
    }

    return contextThemeWrapper;
  }
}
