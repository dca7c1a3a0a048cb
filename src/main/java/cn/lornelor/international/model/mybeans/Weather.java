package cn.lornelor.international.model.mybeans;

import cn.lornelor.international.pysh.GSON;
import com.zhy.http.okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Response;

public class Weather {
    public static class ResultBean {
    }

    /**
     * Reads the answer as Weather with Gson; failures are left to the caller's onError.
     */
    public abstract static class WeatherCallBack extends Callback<Weather> {
        @Override
        public Weather parseNetworkResponse(Response response, int id) throws Exception {
            return GSON.toObject(response.body().string(), Weather.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }
}
