// Stand-in for AndEngine GLES2 (not served by the registries here): collects the regions made
// from assets until a builder places them. With no GL, loading uploads nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas {
	private final int width, height;
	private final ArrayList<TextureRegion> textureRegions = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		width = pWidth;
		height = pHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	void addTextureRegion(TextureRegion pTextureRegion) {
		textureRegions.add(pTextureRegion);
	}

	public void build(ITextureAtlasBuilder<TextureRegion, BuildableBitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		// The regions are kept after building here, so a second build places them all again, while
		// AndEngine clears its list once built.
		pTextureAtlasBuilder.build(this, textureRegions);
	}

	public void load() {
	}

	public void unload() {
	}
}
