/*
 * Adapts an anti-aliased sans-serif Paint to the engine's cached-font interface. Metrics are
 * rounded up once, Measure returns rounded-up widths, and Render draws white text into an 8-bit
 * alpha buffer.
 */
package com.sydarex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.sydarex.cpp.CachedFont;
import com.sydarex.cpp.FontMeasurement;

import java.nio.ByteBuffer;

class PaintCachedFont extends CachedFont {
	Paint paint;
	int lineHeight;
	
	public PaintCachedFont(float size, boolean bold, boolean italic) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size);

		Typeface tf = Typeface.SANS_SERIF;

		int style;
		if (bold) {
			if (italic) style = Typeface.BOLD_ITALIC;
			else style = Typeface.BOLD;
		} else {
			if (italic) style = Typeface.ITALIC;
			else style = Typeface.NORMAL;
		}
		tf = Typeface.create(tf, style);
		paint.setTypeface(tf);
		if (italic && !tf.isItalic()) {
			// fake italics when the typeface has no italic style
			paint.setTextSkewX(-0.25f);
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// FontMetrics ascent is negative, so it is negated, and both values are rounded up; for
		// example, ascent -11.2 and descent 2.9 give 12 + 3 = 15.
		int ascent = (int)Math.ceil(-fm.ascent);
		int descent = (int)Math.ceil(fm.descent);
		lineHeight = ascent + descent;
		SetMetrics(ascent, descent, lineHeight);	
	}

	@Override
	protected FontMeasurement Measure(String s) {
		float measuredWidth = paint.measureText(s);
		return new FontMeasurement((int)Math.ceil(measuredWidth), lineHeight);
	}

	@Override
	protected byte[] Render(String s, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		// ALPHA_8 stores one byte per pixel, so width*height bytes receive the coverage values.
		byte[] buffer = new byte[width * height];
		Canvas canvas = new Canvas(bitmap);
		paint.setARGB(255, 255, 255, 255);
		// The baseline sits bottom units above the lower edge, so descenders fit inside height.
		canvas.drawText(s, 0, height - paint.getFontMetrics().bottom, paint);
		bitmap.copyPixelsToBuffer(ByteBuffer.wrap(buffer));
		return buffer;
	}
}
