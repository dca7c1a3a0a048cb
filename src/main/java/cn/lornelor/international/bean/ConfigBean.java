/*
 * Wraps one configuration value, which is held as a string.
 */
package cn.lornelor.international.bean;

public class ConfigBean {
    private String configValue;

    public String getConfigValue() {
        return configValue;
    }
}
