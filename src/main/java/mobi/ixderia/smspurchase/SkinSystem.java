package mobi.ixderia.smspurchase;

/**
 * Skin identifiers 1 to 3. No other values are defined.
 */
public class SkinSystem {
	
	public static final int SKIN_SYSTEM_ONE = 1;
	public static final int SKIN_SYSTEM_TWO = 2;
	public static final int SKIN_SYSTEM_THREE = 3;
	
}
