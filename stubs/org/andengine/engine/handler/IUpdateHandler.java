// Stand-in for AndEngine GLES2 (not served by the registries here): work an entity runs every frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
