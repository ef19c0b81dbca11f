// Stand-in for AndEngine GLES2 (not served by the registries here). With no GL there are no
// textures to keep on the device.
package org.andengine.opengl.texture;

public class TextureManager {
}
