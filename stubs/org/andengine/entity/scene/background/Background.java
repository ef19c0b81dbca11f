// Stand-in for AndEngine GLES2 (not served by the registries here): a scene's clear colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	private final Color color;

	public Background(float pRed, float pGreen, float pBlue) {
		color = new Color(pRed, pGreen, pBlue);
	}

	public Color getColor() {
		return color;
	}
}
