package mobi.ixderia.msp.view;

import android.view.MotionEvent;
import android.view.View;

class PictureTouchListener implements View.OnTouchListener {

	private PictureView owner;

	PictureTouchListener(PictureView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only down, up and cancel swap backgrounds, so a move leaves the pressed one showing. A
		// null drawable is skipped and the current background stays.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (owner.pressedBackground != null) {
				v.setBackgroundDrawable(owner.pressedBackground);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (owner.background != null) {
				v.setBackgroundDrawable(owner.background);
			}
		}
		return false;
	}

}
