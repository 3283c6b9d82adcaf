/*
 * Wraps an Android Paint set up to draw bold sans-serif text at size 55 with anti-aliasing, and
 * keeps its font metrics and a reusable bounds Rect. setActivity must be called before any
 * constructor, because the constructor reads the stored activity's asset manager.
 */
package com.jallatro.font;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class FontPaint {
	private static Activity activity;
	
	public Paint paint;
	protected Paint.FontMetrics fontMetrics;
	protected Rect bounds;
	
	protected Typeface typeface = null;
	
	public FontPaint(String fontPath) {
		typeface = Typeface.create("sans", Typeface.BOLD);
		final AssetManager mgr = activity.getAssets();
		System.out.println(""+mgr+fontPath+"");

		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(55.0f);
		paint.setAntiAlias(true);
		fontMetrics = paint.getFontMetrics();
		
		bounds = new Rect();
	}
	
	public static void setActivity(Activity a) {
		FontPaint.activity = a;
	}
}
