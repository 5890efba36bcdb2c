package org.syrora.neuroslice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a section image and tints its regions. Regions come from the index image, which has the
 * section image's size: a pixel whose grey value is i (r = g = b = i) belongs to region i, the
 * i-th label of the section; white is no region.
 */
public class ImageWithRegions extends ImageView {

	static final int TINT = 0x80ffff00;

	Bitmap index;

	IndexedImageListener listener;

	boolean showAllAreas = false;

	int highlight = -1;

	/** One tinted mask per region, made by createRegions. */
	Bitmap[] areas = new Bitmap[0];

	public ImageWithRegions(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Region of an index pixel, or -1 for white or a point outside the index. */
	int regionAt(int x, int y) {
		if (x < 0 || y < 0 || x >= index.getWidth() || y >= index.getHeight())
			return -1;
		int grey = index.getPixel(x, y) & 0xff;
		return grey == 0xff ? -1 : grey;
	}

	void createRegions() {
		int w = index.getWidth(), h = index.getHeight(), n = 0;
		int[] px = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				n = Math.max(n, (px[y * w + x] = regionAt(x, y)) + 1);
		Bitmap[] a = new Bitmap[n];
		for (int r = 0; r < n; r++) {
			int[] mask = new int[px.length];
			for (int i = 0; i < px.length; i++)
				if (px[i] == r)
					mask[i] = TINT;
			a[r] = Bitmap.createBitmap(mask, w, h, Bitmap.Config.ARGB_8888);
		}
		areas = a;
	}

	void setHighlightArea(int i) {
		highlight = i;
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		canvas.concat(getImageMatrix());
		// With all areas shown, the highlighted one is tinted twice and so stands out.
		for (int r = 0; r < areas.length; r++) {
			if (showAllAreas)
				canvas.drawBitmap(areas[r], 0, 0, null);
			if (r == highlight)
				canvas.drawBitmap(areas[r], 0, 0, null);
		}
		canvas.restore();
	}

	public boolean onTouchEvent(MotionEvent e) {
		if (listener != null && e.getAction() == MotionEvent.ACTION_DOWN) {
			Matrix inverse = new Matrix();
			getImageMatrix().invert(inverse);
			float[] p = { e.getX() - getPaddingLeft(), e.getY() - getPaddingTop() };
			inverse.mapPoints(p);
			listener.indexedImageEvent(regionAt((int) p[0], (int) p[1]));
		}
		return true;
	}
}
