/*
 * Converts matrix groups into MatrixTypeBean tab entries, one for each non-null group. It builds a
 * JSON object for each group and lets Gson map it.
 */
package cn.lornelor.international.utils;

import cn.lornelor.international.bean.MatrixTypeBean;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口数据的格式转换
 */
public class DataFormatUtil {

    /**
     * 矩阵分组转成标签页数据：每组一页，页名为组名，数据为组里的号
     */
    public static List<MatrixTypeBean> oriToMatrix(List<OriginsBaseBean.ResultBean> result) {
        List<MatrixTypeBean> list = new ArrayList<>();
        // A null input gives an empty list.
        if (result == null) {
            return list;
        }
        Gson gson = new Gson();
        for (OriginsBaseBean.ResultBean group : result) {
            if (group == null) {
                continue;
            }
            // Gson fills MatrixTypeBean from the properties sourceMatrixName and data, so these
            // names must match its fields. Null items become an empty data array.
            JsonObject object = new JsonObject();
            object.addProperty("sourceMatrixName", group.getName());
            object.add("data", gson.toJsonTree(group.getItems() == null ? new ArrayList<>() : group.getItems()));
            list.add(gson.fromJson(object, MatrixTypeBean.class));
        }
        return list;
    }
}
