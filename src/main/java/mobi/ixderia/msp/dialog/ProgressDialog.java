/*
 * Progress dialog that turns off BaseDialog's clickable flag in both constructors, closes a
 * visible purchase dialog through DialogManager each time it is shown, and builds its view from
 * its layout's first child.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.view.View;

public class ProgressDialog extends BaseDialog {
    
    
    public ProgressDialog(Context context, ViewStyle viewStyle, int defStyle,DialogManager dialogManager) {
        super(context, viewStyle, defStyle,dialogManager);
        clickable = false;
       
    }

    public ProgressDialog(Context context, ViewStyle viewStyle,DialogManager dialogManager) {
        super(context, viewStyle,dialogManager);
        clickable = false;
    }

    @Override
    public void show() {
        super.show();
        super.dialogManager.dismissPurchase();
       
        
    }

    @Override
    protected View createContentView() {

        // The root needs at least one element child, or get(0) throws.
        ViewStyle content = (ViewStyle) style.getChildren().get(style.getChildNames().get(0));
        mWidth = style.getWidth();
        mHeight = style.getHeight();
        View contentView = buildView(content);
        return contentView;
    }

   

}
