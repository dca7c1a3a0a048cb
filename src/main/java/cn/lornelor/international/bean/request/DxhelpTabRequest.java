/*
 * Serializable paging request whose three string fields, pageNo, pageSize and columnLocation, map
 * through Gson's SerializedName to JSON keys of the same names.
 */
package cn.lornelor.international.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DxhelpTabRequest implements Serializable {
    @SerializedName("pageNo")
    private String pageNo;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("columnLocation")
    private String columnLocation;

    /**
     * The page values are passed as strings rather than ints, so nothing here checks that they are
     * numeric.
     */
    public DxhelpTabRequest(String pageNo, String pageSize, String columnLocation) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.columnLocation = columnLocation;
    }
}
