// Stand-in for the cocos2d-x plugin-x social plugin interface.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceSocial {

	public void configDeveloperInfo(Hashtable<String, String> cpInfo);

	public void share(Hashtable<String, String> info);

	public void setDebugMode(boolean debug);

	public String getSDKVersion();

	public String getPluginVersion();
}
