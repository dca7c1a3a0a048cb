package cn.lornelor.international.bean;

public class ListChannelsBean {
    private ChannelsBean items;

    public ChannelsBean getItems() {
        return items;
    }
}
