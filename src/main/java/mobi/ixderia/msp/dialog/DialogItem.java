/*
 * Holds one keyed, labelled row value for a dialog, along with the text and background colours the
 * constructor sets.
 */
package mobi.ixderia.msp.dialog;

import android.graphics.Color;

public class DialogItem {

    public String key;
    public String label;
    public String mValue;
    public int    textColor;
    public int    backgroundColor;

    /**
     * Opaque grey text on opaque black.
     */
    public DialogItem() {
        this.textColor = 0xFF818181;
        this.backgroundColor = Color.BLACK;
    }
}
