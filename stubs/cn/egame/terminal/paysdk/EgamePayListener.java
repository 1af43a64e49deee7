// Stand-in for China Telecom's billing SDK listener.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	public void paySuccess(Map<String, String> params);

	public void payFailed(Map<String, String> params, int errorId);

	public void payCancel(Map<String, String> params);
}
