/*
 * Holds a response whose result wraps a list of search-top strings, plus an abstract callback that
 * parses a response body into it through GSON.toObject and leaves the remaining callback methods
 * to subclasses.
 */
package cn.lornelor.international.model.mybeans;

import cn.lornelor.international.pysh.GSON;
import com.zhy.http.okhttp.callback.Callback;
import java.util.ArrayList;
import okhttp3.Call;
import okhttp3.Response;

public class SearchTops {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Declared as ArrayList rather than List; the getter returns this same instance, so a
         * caller that edits the list changes this bean.
         */
        private ArrayList<String> searchTops;

        public ArrayList<String> getSearchTops() {
            return searchTops;
        }
    }

    /**
     * Reads the answer as SearchTops with Gson; failures are left to the caller's onError.
     */
    public abstract static class SearchTopsCallBack extends Callback<SearchTops> {
        @Override
        public SearchTops parseNetworkResponse(Response response, int id) throws Exception {
            return GSON.toObject(response.body().string(), SearchTops.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }
}
