// Stand-in for AndEngine GLES2 (not served by the registries here): the content view fills the
// window, as this policy asks.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
