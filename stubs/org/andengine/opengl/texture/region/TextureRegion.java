// Stand-in for AndEngine GLES2 (not served by the registries here): an image's size and its place
// in the atlas it was built into.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float width, height;
	private float textureX, textureY;

	public TextureRegion(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public void setTexturePosition(float pTextureX, float pTextureY) {
		textureX = pTextureX;
		textureY = pTextureY;
	}
}
