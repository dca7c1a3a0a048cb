package cn.lornelor.international.bean.request;

public class UniInfoRequest {
}
