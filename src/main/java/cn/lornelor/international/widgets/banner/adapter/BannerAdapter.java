package cn.lornelor.international.widgets.banner.adapter;

// SKELETON
public class BannerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
}
