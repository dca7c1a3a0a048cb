/*
 * Holds two public string fields, id and channelCode, with no behavior.
 */
package cn.lornelor.international.model;

public class SkipColumn {
    public String id;
    public String channelCode;
}
