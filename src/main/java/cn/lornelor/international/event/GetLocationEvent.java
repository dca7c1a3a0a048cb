/*
 * Wraps the DistrictBean given to the constructor in a public field, which can be null if a null
 * is passed.
 */
package cn.lornelor.international.event;

import cn.lornelor.international.bean.DistrictBean;

/**
 * Description:定位完成的传递
 */
public class GetLocationEvent {
    public DistrictBean districtBean;

    public GetLocationEvent(DistrictBean districtBean) {
        this.districtBean = districtBean;
    }
}
