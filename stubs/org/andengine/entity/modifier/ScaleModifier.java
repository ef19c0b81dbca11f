// Stand-in for AndEngine GLES2 (not served by the registries here): scales an entity evenly over
// the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float fromScale, toScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		fromScale = pFromScale;
		toScale = pToScale;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentageDone) {
		pItem.setScale(fromScale + (toScale - fromScale) * pPercentageDone);
	}
}
