/*
 * Holds two strings in public, mutable fields set by the constructor.
 */
package mobi.ixderia.smspurchase;

public class KeyValue {
	
	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	public String key;
	
	public String value;
}
