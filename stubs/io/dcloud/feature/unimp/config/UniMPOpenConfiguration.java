// Stand-in for the uni-MP SDK (io.dcloud.feature.unimp.config): how a mini-program is opened, the page to
// go to and the data handed to it.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String redirectPath;
    public JSONObject extraData = new JSONObject();
}
