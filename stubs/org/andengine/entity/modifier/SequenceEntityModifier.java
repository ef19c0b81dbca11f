// Stand-in for AndEngine GLES2 (not served by the registries here): runs its modifiers one after
// another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] entityModifiers;
	private int current = 0;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		entityModifiers = pEntityModifiers;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if(isFinished() == false){
			// Time left over is dropped here, while AndEngine hands it to the next modifier in the
			// same frame.
			entityModifiers[current].onUpdate(pSecondsElapsed, pItem);
			if(entityModifiers[current].isFinished()){
				current++;
			}
		}
	}

	@Override
	public boolean isFinished() {
		return current >= entityModifiers.length;
	}

	@Override
	public void reset() {
		current = 0;
		for(IEntityModifier entityModifier : entityModifiers){
			entityModifier.reset();
		}
	}
}
