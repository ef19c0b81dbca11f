// Stand-in for AndEngine GLES2 (not served by the registries here): a text whose size follows
// its characters and its font: half the font size wide a character, one font size high a line.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends Entity {
	private final Font font;
	private CharSequence text;
	private HorizontalAlign horizontalAlign;

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		font = pFont;
		if(pTextOptions != null){
			horizontalAlign = pTextOptions.getHorizontalAlign();
		}
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * Any length is taken here, while AndEngine's Text throws OutOfCharactersException beyond the
	 * character count it was built with.
	 */
	public void setText(CharSequence pText) {
		text = pText;
		String[] lines = pText.toString().split("\n", -1);
		int longest = 0;
		for(String line : lines){
			longest = Math.max(longest, line.length());
		}
		setSize(longest * font.getLineHeight() / 2, lines.length * font.getLineHeight());
	}

	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
		horizontalAlign = pHorizontalAlign;
	}
}
