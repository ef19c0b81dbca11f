// Stand-in for AndEngine GLES2 (not served by the registries here): calls back once the frames
// have added up to the given seconds, and again every such span when autoReset is true.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float timerSeconds;
	private final boolean autoReset;
	private final ITimerCallback timerCallback;
	private float secondsPassed = 0;
	private boolean callbackTriggered = false;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		timerSeconds = pTimerSeconds;
		autoReset = pAutoReset;
		timerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(callbackTriggered){
			return;
		}
		secondsPassed += pSecondsElapsed;
		if(secondsPassed >= timerSeconds){
			// At most one call per frame here; AndEngine's auto-reset timer calls once per span
			// passed.
			if(autoReset){
				secondsPassed -= timerSeconds;
			}else{
				callbackTriggered = true;
			}
			timerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		secondsPassed = 0;
		callbackTriggered = false;
	}
}
