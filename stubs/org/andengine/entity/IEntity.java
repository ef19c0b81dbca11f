// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.entity;

public interface IEntity {
	public void setPosition(float pX, float pY);

	public void setScale(float pScale);

	public int getZIndex();

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public boolean detachSelf();

	public void onUpdate(float pSecondsElapsed);

	public void dispose();
}
