/*
 * Converts one layout element's raw attribute strings into typed values. Sizes, margins, paddings
 * and x/y become pixels scaled by BitmapCache.mScale, width and height also accept fill_parent and
 * wrap_content, gravity becomes an int array, colours come from hex, and text size and weight stay
 * unscaled. LayoutParser creates one per element and calls loadAttributes with that element's
 * attributes. When the element has element children, it then replaces the children map and name
 * list. parseGravity, parseOrientation, setHeight and setWidth write the field they compute as
 * well as returning it, and loadAttributes assigns the result to that field again.
 */
package mobi.ixderia.msp.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attributes of one XML layout element, converted once in loadAttributes. Child styles are keyed
 * by "content", and their order is kept in mChildNames.
 */
public class ViewStyle {

    private String                 mBackground;
    private String                 mPressedBG;
    private String                 mFocusedBG;
    private String                 mBitmap;
    private String                 mContent;
    private int                    mHeight;
    private boolean                mClickable;
    private int                    mWidth;
    private int                    mMargin;
    private int                    mMarginLeft;
    private int                    mMarginRight;
    private int                    mMarginTop;
    private int                    mMarginBottom;
    private int                    mOrientation;
    private int                    mPadding;
    private int                    mPaddingLeft;
    private int                    mPaddingRight;
    private int                    mPaddingTop;
    private int                    mPaddingBottom;
    private String                 mStyle;
    private String                 mText;
    /**
     * One entry per |-separated name in written order; unknown names are -1.
     */
    private int[]                  mGravity;
    private int                    mTextSize;
    private float                  mAlpha;
    private int                    mTextColor;
    private int                    x;
    private int                    y;
    private int                    mWeight;
    private boolean                mSingleline;
    /**
     * Child styles keyed by content; LayoutParser replaces this map with its own.
     */
    private HashMap children;
    /**
     * Content values in document order; the dialogs read the first one to pick the child they
     * build.
     */
    private ArrayList      mChildNames;
    /**
     * Index limit for conversion: entries past it stay 0 in the array instead of being converted.
     */
    private final int MAX_GRAVITY_COUNT = 64;

    /**
     * These defaults equal what loadAttributes assigns when the attributes are missing.
     */
    public ViewStyle() {
        this.mClickable = false;
        this.mSingleline = false;
        this.mAlpha = 1;
        this.children = new HashMap();
        this.mChildNames = new ArrayList();
    }

    public float getAlpha() {

        return mAlpha;
    }

    /**
     * Blank or missing gives fully opaque 1; other text goes to Float.parseFloat with no range
     * check, so "0.5" gives 0.5 and "2" gives 2.
     */
    public float parseAlpha(String attr) {
        if (attr == null || attr.trim().length() <= 0) {
            return 1;
        }
        return Float.parseFloat(attr);
    }

    public boolean getClickable() {
        return mClickable;
    }

    /**
     * Only exact lowercase "true" counts; "True" or " true" give false.
     */
    public boolean parseBoolean(String attr) {
        if (attr != null && attr.equals("true")) {
            return true;
        }
        return false;
    }

    public int getWeight() {
        return mWeight;
    }

    /**
     * Unscaled, unlike parseDimension: weight "2" stays 2 at any scale.
     */
    public int parseInt(String attr) {
        if (attr != null) {
            return Integer.parseInt(attr);
        }
        return 0;

    }

    public String getPressedBG() {
        return mPressedBG;
    }

    public String getFocusedBG() {
        return mFocusedBG;
    }

    public ArrayList getChildNames() {
        return mChildNames;
    }

    public void setChildNames(ArrayList childNames) {
        this.mChildNames = childNames;
    }

    /**
     * Reassigns every field, so a later call fully replaces an earlier one. Absent keys read as
     * null, and each helper maps null to its default, such as 0, HORIZONTAL, CENTER, black or 1.
     * Keys are read exactly as spelled here, including margingBottom, margingLeft, margingRight,
     * margingTop and stytle, so the layout XML must use those spellings.
     */
    @SuppressWarnings("unchecked")
    public void loadAttributes(HashMap map) {

        mBackground = (String) map.get("background");
        mPressedBG = (String) map.get("pressedBG");
        mFocusedBG = (String) map.get("focusedBG");
        mBitmap = (String) map.get("bitmap");
        mContent = (String) map.get("content");
        mHeight = setHeight((String) map.get("height"));
        mClickable = parseBoolean((String) map.get("clickable"));
        mWidth = setWidth((String) map.get("width"));
        mMargin = parseDimension((String) map.get("margin"));
        mMarginBottom = parseDimension((String) map.get("margingBottom"));
        mMarginLeft = parseDimension((String) map.get("margingLeft"));
        mMarginRight = parseDimension((String) map.get("margingRight"));
        mMarginTop = parseDimension((String) map.get("margingTop"));
        mOrientation = parseOrientation((String) map.get("orientation"));
        mPadding = parseDimension((String) map.get("padding"));
        mPaddingBottom = parseDimension((String) map.get("paddingBottom"));
        mPaddingLeft = parseDimension((String) map.get("paddingLeft"));
        mPaddingRight = parseDimension((String) map.get("paddingRight"));
        mPaddingTop = parseDimension((String) map.get("paddingTop"));
        mStyle = (String) map.get("stytle");
        mText = (String) map.get("text");
        mGravity = parseGravity((String) map.get("gravity"));
        mTextSize = parseTextSize((String) map.get("textsize"));
        mTextColor = changeColor((String) map.get("textcolor"));
        x = parseDimension((String) map.get("x"));
        y = parseDimension((String) map.get("y"));
        mWeight = parseInt((String) map.get("weight"));
        mSingleline = isTrue((String) map.get("singleline"));
        mAlpha = parseAlpha((String) map.get("alpha"));
    }

    public boolean isSingleline() {
        return mSingleline;
    }

    /**
     * Gives the same result as parseBoolean for every input.
     */
    public boolean isTrue(String string) {
        if (string != null && string.trim().length() > 0) {
            if (string.equals("true")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Blank or whitespace-only names come back as null, so callers need only a null check.
     */
    public String getBitmap() {
        if (mBitmap != null && mBitmap.trim().length() > 0) {
            return mBitmap;
        } else {
            return null;
        }
    }

    public int[] getGravity() {
        return mGravity;
    }

    /**
     * Missing gives {CENTER}, and "left|top" gives {LEFT, TOP}. split drops trailing empty parts,
     * so "left|" gives {LEFT}, while "|top" gives {-1, TOP} because the empty first name is
     * unknown.
     */
    public int[] parseGravity(String attr) {

        if (attr == null) {
            mGravity = new int[1];
            mGravity[0] = Gravity.CENTER;
            return mGravity;
        } else {
            if (attr.contains("|")) {
                String[] gravityArray = attr.split("\\|");

                gravityFromName(gravityArray[0]);
                int gravityLength = gravityArray.length;
                mGravity = new int[gravityLength];
                for (int i = 0; i < gravityLength; i++) {
                    if (i < MAX_GRAVITY_COUNT) {
                        mGravity[i] = gravityFromName(gravityArray[i]);
                    }
                }
                return mGravity;
            } else {
                mGravity = new int[1];
                mGravity[0] = gravityFromName(attr);
                return mGravity;
            }
        }

    }

    /**
     * Matching is exact and case-sensitive. The r_ names and the align_parent and center_in_parent
     * names return RelativeLayout rule ids, the rest return Gravity flags, and both kinds share
     * the returned int array.
     */
    private int gravityFromName(String attr) {
        if (attr.equals("center")) {
            return Gravity.CENTER;
        }
        if (attr.equals("top")) {
            return Gravity.TOP;
        }
        if (attr.equals("bottom")) {
            return Gravity.BOTTOM;
        }
        if (attr.equals("left")) {
            return Gravity.LEFT;
        }
        if (attr.equals("right")) {
            return Gravity.RIGHT;
        }
        if (attr.equals("center_horizontal")) {
            return Gravity.CENTER_HORIZONTAL;
        }
        if (attr.equals("center_vertical")) {
            return Gravity.CENTER_VERTICAL;
        }
        if (attr.equals("r_center_vertical")) {
            return RelativeLayout.CENTER_VERTICAL;
        }
        if (attr.equals("center_in_parent")) {
            return RelativeLayout.CENTER_IN_PARENT;
        }
        if (attr.equals("align_parent_left")) {
            return RelativeLayout.ALIGN_PARENT_LEFT;
        }
        if (attr.equals("align_parent_right")) {
            return RelativeLayout.ALIGN_PARENT_RIGHT;
        }
        if (attr.equals("align_parent_bottom")) {
            return RelativeLayout.ALIGN_PARENT_BOTTOM;
        }
        if (attr.equals("r_center_horizontal")) {
            return RelativeLayout.CENTER_HORIZONTAL;
        }
        return -1;
    }

    public int getMarginLeft() {
        return mMarginLeft;
    }

    public int getMarginRight() {
        return mMarginRight;
    }

    public int getMarginTop() {
        return mMarginTop;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Only exact "vertical" gives VERTICAL; null or any other text, including "Vertical", gives
     * HORIZONTAL.
     */
    public int parseOrientation(String string) {
        if (string != null) {
            if (string.equals("vertical")) {
                mOrientation = LinearLayout.VERTICAL;
            } else {
                mOrientation = LinearLayout.HORIZONTAL;
            }
        } else {
            mOrientation = LinearLayout.HORIZONTAL;
        }
        return mOrientation;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * 按屏幕缩放比例换算尺寸
     */
    private int parseDimension(String string) {
        // Scales by BitmapCache.mScale and truncates toward zero. For example, "15" at scale 1.5
        // gives 22, and "-15" gives -22. Untrimmed or non-numeric text throws
        // NumberFormatException.
        if (string != null) {
            return (int) (Integer.parseInt(string) * BitmapCache.mScale);
        }
        return 0;

    }

    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public int getTopPadding() {
        return mPaddingTop;
    }

    public int getBottomPadding() {
        return mPaddingBottom;
    }

    public HashMap getChildren() {
        return children;
    }

    public void setChildren(HashMap children) {
        this.children = children;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Trims before matching. Null returns 0 without touching mHeight, which loadAttributes then
     * sets to that 0. Numbers are scaled, so "100" at scale 2 gives 200. fill_parent and
     * wrap_content keep their negative LayoutParams values, which DialogManager compares with
     * FILL_PARENT to choose a theme.
     */
    public int setHeight(String att) {

        if (att == null) {
            return 0;
        } else {
            if (att.trim().equals("fill_parent")) {
                mHeight = LayoutParams.FILL_PARENT;
            } else if (att.trim().equals("wrap_content")) {
                mHeight = LayoutParams.WRAP_CONTENT;
            } else {
                mHeight = parseDimension(att.trim());
            }
            return mHeight;
        }
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Same rules as setHeight, applied to the width attribute.
     */
    public int setWidth(String att) {
        if (att == null) {
            return 0;
        } else {
            if (att.trim().equals("fill_parent")) {
                mWidth = LayoutParams.FILL_PARENT;
            } else if (att.trim().equals("wrap_content")) {
                mWidth = LayoutParams.WRAP_CONTENT;
            } else {
                mWidth = parseDimension(att.trim());
            }
            return mWidth;
        }

    }

    public String getStyle() {
        return mStyle;
    }

    public String getText() {
        return mText;
    }

    public int getTextSize() {
        return mTextSize;
    }

    /**
     * Used as written with no scaling; "14" stays 14.
     */
    public int parseTextSize(String string) {
        if (string != null) {
            return Integer.parseInt(string);
        }
        return 0;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Parses the hex after the first "#", or the whole string when there is none. Parsing as long
     * and casting lets eight-digit ARGB values wrap into negative ints, so "#FF818181" gives
     * 0xFF818181. Six digits leave alpha 0, so "#818181" is fully transparent. Missing or blank
     * gives opaque black.
     */
    public int changeColor(String string) {
        if (string != null && string.trim().length() > 0) {
            int startIndex = string.indexOf("#") + 1;
            return (int) Long.parseLong(string.substring(startIndex), 16);
        } else {
            return Color.BLACK;
        }

    }

    public String getBackground() {
        return mBackground;
    }

}
