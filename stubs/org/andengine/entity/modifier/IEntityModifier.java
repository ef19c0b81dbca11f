// Stand-in for AndEngine GLES2 (not served by the registries here): a change an entity runs over
// the frames until it is finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	public void onUpdate(float pSecondsElapsed, IEntity pItem);

	public boolean isFinished();

	public void reset();
}
