/*
 * Swaps a ButtonView's backgrounds on touch: pressed on down, normal on every other action, moves
 * included. Returning false lets the button still handle the touch, such as a click.
 */
package mobi.ixderia.msp.view;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {

	private ButtonView owner;

	ButtonTouchListener(ButtonView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(owner.pressedBackground);
		} else {
			v.setBackgroundDrawable(owner.background);
		}
		return false;
	}

}
