/*
 * Two public string fields, voiceUrl and icon, both null until assigned.
 */
package cn.lornelor.international.bean;

public class VoiceBean {
    public String voiceUrl;
    public String icon;
}
