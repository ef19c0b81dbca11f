// Stand-in for AndEngine GLES2 (not served by the registries here): a Text that can stand in a
// menu. No menu scene is used, so the id is not kept.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextMenuItem extends Text implements IMenuItem {
	public TextMenuItem(int pID, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pFont, pText, null, pVertexBufferObjectManager);
	}
}
