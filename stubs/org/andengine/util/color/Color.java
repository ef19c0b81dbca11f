// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);

	private final float red, green, blue;

	public Color(float pRed, float pGreen, float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}
}
