/*
 * Abstract base for the layout-wrapping styled views; it adds nothing to StyledView.
 */
package mobi.ixderia.msp.view;

import android.content.Context;

import mobi.ixderia.msp.dialog.ViewStyle;

public abstract class ContainerView extends StyledView {

	public ContainerView(ViewStyle style, Context context) {
		super(style, context);
	}
}
