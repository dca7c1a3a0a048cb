package cn.lornelor.international.m_disclosure;

/*
 * 已办
 *
 * */

public class HotlineFinishFragment extends HotlineHotFragment {

    @Override
    public void initView() {
        super.initView();
        // Unlike the hot tab, rows here take no click listener.
        mAdapter.setOnItemClickListener(null);
    }

    @Override
    protected void getData() {
        if (hotLineFragment != null && hotLineFragment.districtBean != null) {
            hotLineListRequest.setLocation(hotLineFragment.districtBean.getCode());
        }
        // "finished" lists the handled hotlines.
        service.getHotLineList("finished", hotLineListRequest).enqueue(new HotLinePageCallback(getActivity(), swipeRefreshLayout, mAdapter));
    }
}
