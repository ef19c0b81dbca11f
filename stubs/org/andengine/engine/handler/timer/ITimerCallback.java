// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(TimerHandler pTimerHandler);
}
