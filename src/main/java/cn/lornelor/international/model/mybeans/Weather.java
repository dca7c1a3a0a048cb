package cn.lornelor.international.model.mybeans;

public class Weather {
    public static class ResultBean {
    }

    public static class WeatherCallBack {
    }
}
