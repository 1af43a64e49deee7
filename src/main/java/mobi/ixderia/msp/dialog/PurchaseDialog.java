/*
 * Purchase dialog that sets OrderClickListener as its confirm listener and PayStepClickListener as
 * its back listener in both constructors. It pauses the PurchaseManager singleton after each show.
 * It builds its view from its layout's first child, keeping the root's width and height.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.view.View;

public class PurchaseDialog extends BaseDialog {

    private final String TAG = "PurchaseDialog";

    public PurchaseDialog(Context context, ViewStyle viewStyle, int defStyle,
            DialogManager dialogManager) {
        super(context, viewStyle, defStyle, dialogManager);
        bindListeners();

    }

    public PurchaseDialog(Context context, ViewStyle viewStyle,
            DialogManager dialogManager) {
        super(context, viewStyle, dialogManager);
        bindListeners();
    }

    private void bindListeners() {
        
        this.confirmClickListener = new  OrderClickListener(this);
        this.backClickListener = new PayStepClickListener(this);

    }

    @Override
    public void show() {
        super.show();
        PurchaseManager.getInstance().pause();
    }

    @Override
    protected View createContentView() {

        // As in ProgressDialog, the root must have at least one element child or get(0) throws.
        ViewStyle content = (ViewStyle) style.getChildren().get(
                style.getChildNames().get(0));
        mWidth = style.getWidth();
        mHeight = style.getHeight();
        View contentView = buildView(content);
        return contentView;
    }

}
