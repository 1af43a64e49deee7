package mobi.ixderia.msp.dialog;

public class DialogItem {

    public String key;
    public String label;
    public String mValue;
    public int    textColor;
    public int    backgroundColor;

    /**
     * Packed ARGB values: -8289919 is 0xFF818181, opaque grey, and -16777216 is 0xFF000000, opaque
     * black.
     */
    public DialogItem() {
        this.textColor = -8289919;
        this.backgroundColor = -16777216;
    }
}
