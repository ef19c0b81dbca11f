// Stand-in for AndEngine GLES2 (not served by the registries here): the root entity the engine
// updates, with a background and a listener for the touches the engine hands it.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Background background;
	private IOnSceneTouchListener onSceneTouchListener;

	/**
	 * Null until setBackground is called here, while AndEngine's scene starts with a black
	 * background.
	 */
	public Background getBackground() {
		return background;
	}

	public void setBackground(Background pBackground) {
		background = pBackground;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		onSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
