/*
 * Tests MaterialThemeOverlay.wrap. With a materialThemeOverlay attribute, wrap returns a
 * ContextThemeWrapper on that overlay, with the android:theme attribute applied on top. With no
 * overlay, or when the context is already a wrapper on that same overlay, wrap returns the same
 * context.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.brarovio.movies.vijayashanti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialThemeOverlayTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void overlayWrapsTheContextWithAndroidThemeOnTop()
	{
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
				.addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light")
				.build();
		Context themed = MaterialThemeOverlay.wrap(context, attrs, 0, 0);
		// The wrapper's own theme id is the Dark overlay, yet isLightTheme resolves non-zero,
		// which shows that the Light android:theme style was layered over it.
		assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) themed).getThemeResId());
		TypedValue light = new TypedValue();
		assertTrue(themed.getTheme().resolveAttribute(R.attr.isLightTheme, light, true));
		assertTrue(light.data != 0);
	}

	@Test
	public void contextComesBackWithoutOverlayOrWhenItCarriesIt()
	{
		// An empty attribute set gives no overlay, so the original context must come back
		// unwrapped.
		assertSame(context, MaterialThemeOverlay.wrap(context, Robolectric.buildAttributeSet().build(), 0, 0));
		Context dark = new ContextThemeWrapper(context, R.style.ThemeOverlay_AppCompat_Dark);
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
				.build();
		// Wrapping with the overlay the context already carries is expected to return it unchanged
		// rather than nest another wrapper.
		assertSame(dark, MaterialThemeOverlay.wrap(dark, attrs, 0, 0));
	}
}
