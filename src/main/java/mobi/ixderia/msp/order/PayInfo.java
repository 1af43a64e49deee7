package mobi.ixderia.msp.order;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixderia.msp.dialog.DialogItem;

public class PayInfo {
	private ArrayList names;
	private HashMap items;

	public HashMap getItems() {
		return items;
	}

	/**
	 * Null items and null or blank keys are ignored. The map is created on first valid put, so
	 * getItems returns null until then. A repeated key replaces the earlier item.
	 */
	public void putItem(String keyName, DialogItem item) {
		if ((keyName != null) && (item != null) && (keyName.trim().length() != 0)) {
			if (items == null) {
				items = new HashMap<>();
			}
			items.put(keyName, item);
		}
	}

	/**
	 * Empty names are skipped, but whitespace-only names are kept. Duplicates are allowed.
	 */
	public void addName(String name) {
		if ((name != null) && (name.length() != 0)) {
			if (names == null) {
				names = new ArrayList<>();
			}
			names.add(name);
		}
	}
}
