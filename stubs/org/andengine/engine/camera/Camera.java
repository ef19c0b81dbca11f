// Stand-in for AndEngine GLES2 (not served by the registries here). Nothing is drawn, so the
// camera's bounds are not kept: scene coordinates are the display's pixels.
package org.andengine.engine.camera;

public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
