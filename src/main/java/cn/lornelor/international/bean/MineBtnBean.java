package cn.lornelor.international.bean;

public class MineBtnBean {
    private String name;

    public String getName() {
        return name;
    }
}
