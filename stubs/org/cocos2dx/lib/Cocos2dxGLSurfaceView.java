// Stand-in for the cocos2d-x engine's GL view: a plain surface, nothing is rendered.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
