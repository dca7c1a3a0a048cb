/*
 * Base for fragments hosted by ClassPlayActivity. It inflates the subclass layout once and reuses
 * that view, and exposes the host activity and a CMS network service to subclasses. It then calls
 * initView followed by initViewAfter on every onCreateView.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

public abstract class ClassBaseFragment extends Fragment {

	protected View view;
	protected ClassPlayActivity activity;

	protected SAASNetworkService mBaseNetworkService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// The view is inflated once per fragment instance. On later calls it is detached from its
		// old parent so it can be returned and attached again.
		if (view == null) {
			view = inflater.inflate(getLayout(), container, false);
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		// The cast throws ClassCastException if the host is not ClassPlayActivity.
		activity = (ClassPlayActivity) getActivity();

		mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

		initView();
		initViewAfter();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public abstract int getLayout();

	public abstract void initView();

	public abstract void initViewAfter();

	@Override
	public void onDestroy() {
		// Dropping the view here means a recreated view is inflated fresh instead of reused.
		view = null;
		super.onDestroy();
	}

	protected void showToast(String msg) {
		if (getActivity() != null && msg != null) {
			AlertUtils.getsingleton().toast(msg);
		}
	}
}
