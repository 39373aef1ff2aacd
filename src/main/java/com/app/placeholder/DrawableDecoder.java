package com.app.placeholder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Decodes a PNG embedded in the code as a byte array into a Drawable.
 */
public class DrawableDecoder {
	public static Drawable decode(byte[] png) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		if (bitmap == null)
			return null;
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}
}
