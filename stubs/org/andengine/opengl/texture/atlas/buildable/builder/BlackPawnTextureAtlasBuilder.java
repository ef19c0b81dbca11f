// Stand-in for AndEngine GLES2 (not served by the registries here): places each region in the
// atlas by Black Pawn's method, splitting the free space as a binary tree, and throws when a
// region does not fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder<T extends TextureRegion, A extends BuildableBitmapTextureAtlas> implements ITextureAtlasBuilder<T, A> {
	private final int borderSpacing, sourceSpacing, sourcePadding;

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing, int pTextureAtlasSourcePadding) {
		borderSpacing = pTextureAtlasBorderSpacing;
		sourceSpacing = pTextureAtlasSourceSpacing;
		sourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(A pTextureAtlas, List<T> pTextureAtlasSources) throws TextureAtlasBuilderException {
		// Each region takes its padding on both sides and the spacing after it, so the free space
		// is widened by one spacing to let the last region end on the border.
		Node root = new Node(borderSpacing, borderSpacing, pTextureAtlas.getWidth() - 2 * borderSpacing + sourceSpacing, pTextureAtlas.getHeight() - 2 * borderSpacing + sourceSpacing);
		// Regions are placed in the order given here, while AndEngine sorts them largest first, so
		// the layout can differ.
		for(T region : pTextureAtlasSources){
			Node node = root.insert((int) Math.ceil(region.getWidth()) + 2 * sourcePadding + sourceSpacing, (int) Math.ceil(region.getHeight()) + 2 * sourcePadding + sourceSpacing);
			if(node == null){
				throw new TextureAtlasBuilderException("A " + region.getWidth() + " x " + region.getHeight() + " region does not fit in the atlas.");
			}
			region.setTexturePosition(node.x + sourcePadding, node.y + sourcePadding);
		}
	}

	private static class Node {
		private final int x, y, width, height;
		private Node left, right;
		private boolean used = false;

		Node(int pX, int pY, int pWidth, int pHeight) {
			x = pX;
			y = pY;
			width = pWidth;
			height = pHeight;
		}

		/**
		 * Returns a free node of exactly the given size, split off this one, or null.
		 */
		Node insert(int pWidth, int pHeight) {
			if(left != null){
				Node node = left.insert(pWidth, pHeight);
				return node != null ? node : right.insert(pWidth, pHeight);
			}
			if(used || pWidth > width || pHeight > height){
				return null;
			}
			if(pWidth == width && pHeight == height){
				used = true;
				return this;
			}
			// Split along the side with more room left over, then place in the first part.
			if(width - pWidth > height - pHeight){
				left = new Node(x, y, pWidth, height);
				right = new Node(x + pWidth, y, width - pWidth, height);
			}else{
				left = new Node(x, y, width, pHeight);
				right = new Node(x, y + pHeight, width, height - pHeight);
			}
			return left.insert(pWidth, pHeight);
		}
	}
}
