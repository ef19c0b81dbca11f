// Stand-in for AndEngine GLES2 (not served by the registries here). With no GL there are no
// vertex buffers to keep.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
