// Stand-in for AndEngine GLES2 (not served by the registries here): runs its modifier again each
// time it finishes, without end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier entityModifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		entityModifier = pEntityModifier;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		// Time left over at the end of a round is dropped here, while AndEngine carries it into
		// the next round.
		entityModifier.onUpdate(pSecondsElapsed, pItem);
		if(entityModifier.isFinished()){
			entityModifier.reset();
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		entityModifier.reset();
	}
}
