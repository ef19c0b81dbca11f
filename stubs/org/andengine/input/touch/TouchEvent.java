// Stand-in for AndEngine GLES2 (not served by the registries here): a touch on the engine's view.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final int action;

	public TouchEvent(int pAction) {
		action = pAction;
	}

	public boolean isActionDown() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return action == MotionEvent.ACTION_UP;
	}
}
