// Stand-in for AndEngine GLES2 (not served by the registries here): a typeface at a size. With no
// GL, loading uploads nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface typeface;
	private final float size;

	Font(Typeface pTypeface, float pSize) {
		typeface = pTypeface;
		size = pSize;
	}

	/**
	 * Returns the size itself here, while AndEngine takes the line height from the typeface's
	 * metrics.
	 */
	public float getLineHeight() {
		return size;
	}

	public void load() {
	}
}
