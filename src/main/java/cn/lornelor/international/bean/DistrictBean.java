/*
 * Pairs a district name with its code; both are read-only strings.
 */
package cn.lornelor.international.bean;

public class DistrictBean {
    private String code;
    private String district;

    public String getCode() {
        return code;
    }

    public String getDistrict() {
        return district;
    }
}
