// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	public void setHeight(float pHeight);
}
