// Stand-in for AndEngine GLES2 (not served by the registries here). With no GL there are no font
// textures to keep.
package org.andengine.opengl.font;

public class FontManager {
}
