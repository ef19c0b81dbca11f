// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
