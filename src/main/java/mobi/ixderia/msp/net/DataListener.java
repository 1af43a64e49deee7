package mobi.ixderia.msp.net;

import org.json.JSONObject;

/**
 * The data listener. This listener has only one method, which is {@link #onDataReceive(JSONObject)}
 */
public interface DataListener {

	/**
	 * Receives data as a {@link JSONObject data object}.
	 * 
	 * @param data
	 *            the received data
	 */
	void onDataReceive(JSONObject data);

}
