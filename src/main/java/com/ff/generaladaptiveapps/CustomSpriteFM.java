/*
 * Adds only public fields, which GameScene reads and writes directly; the constructor just passes
 * its arguments to Sprite.
 */
package com.ff.generaladaptiveapps;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A dot or a blank of a level, with the state GameScene keeps on it.
 */
public class CustomSpriteFM extends Sprite {
	/**
	 * Angle on the ring in radians.
	 */
	public float currentAngle;
	/**
	 * True for the ring's spokes and false for the dots the player sends; the tests split the
	 * scene's sprites on it.
	 */
	public boolean isBlank;
	public boolean isNorm;
	/**
	 * True while a dot may still land on this sprite.
	 */
	public boolean isEnabled;
	/**
	 * Tap order of a waiting dot, from 1.
	 */
	public int loop;

	public CustomSpriteFM(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
