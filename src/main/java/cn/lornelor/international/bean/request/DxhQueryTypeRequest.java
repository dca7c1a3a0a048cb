/*
 * Holds one package-private type string, which is set once and has no accessors.
 */
package cn.lornelor.international.bean.request;

public class DxhQueryTypeRequest {
    String type;

    public DxhQueryTypeRequest(String type) {
        this.type = type;
    }
}
