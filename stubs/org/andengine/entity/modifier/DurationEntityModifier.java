// Stand-in for AndEngine GLES2 (not served by the registries here): a modifier that runs for a
// set time, calling onModifierStarted on its first frame and onModifierFinished on its last.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float duration;
	private float secondsElapsed = 0;
	private boolean started = false;
	private boolean finished = false;

	public DurationEntityModifier(float pDuration) {
		duration = pDuration;
	}

	/**
	 * Sets the entity's value for the given share of the duration, from 0 to 1.
	 */
	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	protected void onModifierStarted(IEntity pItem) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if(finished){
			return;
		}
		if(started == false){
			started = true;
			onModifierStarted(pItem);
		}
		secondsElapsed = Math.min(duration, secondsElapsed + pSecondsElapsed);
		onSetValue(pItem, duration > 0 ? secondsElapsed / duration : 1);
		if(secondsElapsed >= duration){
			finished = true;
			onModifierFinished(pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		started = false;
		finished = false;
	}
}
