// Stand-in for AndEngine GLES2 (not served by the registries here). Nothing is drawn, so no
// filtering is kept.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
