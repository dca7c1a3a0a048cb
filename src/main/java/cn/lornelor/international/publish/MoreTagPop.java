/*
 * Bottom popup for picking one label from a two-level tree. The left list shows the top-level
 * labels in datasAllBq, and the right list shows the children of whichever one is highlighted. A
 * previous pick passed as "parent-child" text is parsed into ids to pre-highlight the parent and
 * pre-select the child. Tapping a child toggles its isSelect flag and reports the pick through
 * DataInterface, as "parent-child" text and as the parent plus the selection list. showPop dims
 * the activity window and dismiss restores it.
 */
package cn.lornelor.international.publish;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;
import cn.lornelor.international.personview.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：全部标签选择的pop
 */
public class MoreTagPop extends PopupWindow implements View.OnClickListener {
   View popView;
   RecyclerView rcyOne;
   RecyclerView rcyTwo;
   BqAllOneAdapter allOneAdapter;
   BqAllTwoAdapter allTwoAdapter;
   Activity activity;
   private ArrayList<ArticleLabelBean> datasAllBq;
   private boolean isShowNavBar;
   private List<ArticleLabelBean> mSelectDatas;
   private DataInterface dataInterface;
   /**
    * Receives the pick; returnSelectData gets text in the same "parent-child" form that the
    * constructor parses.
    */
   public interface DataInterface{
       public void returnSelectData(String selectData);
       public void returnUpdataData(ArticleLabelBean data,List<ArticleLabelBean> list);
   }
   private String selectstr;
   private List<String> ids;

    /**
     * data must hold at least one label, since init reads its first entry; mselectStr may be null
     * or empty when there is no previous pick.
     */
    public MoreTagPop(Activity mContext, ArrayList<ArticleLabelBean> data,String mselectStr) {
        super(mContext);
        this.activity=mContext;
        this.datasAllBq=data;
        this.selectstr=mselectStr;
        init(mContext);
  }
    public void setDataInterface(DataInterface dataInterface){
       this.dataInterface=dataInterface;
    }

  private void init(Activity activity){
      popView = View.inflate(activity, R.layout.popwindow_select_tag_more,null);
      isShowNavBar = ScreenUtils.isShowNavBar(activity);
      mSelectDatas=new ArrayList<>();
      setClippingEnabled(false);
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      setAnimationStyle(0);
      // Gives the popup a background, which outside touches need to close it together with
      // setOutsideTouchable.
      setBackgroundDrawable(new ColorDrawable());
      setTouchable(true);
      setFocusable(true);
      setOutsideTouchable(true);
      //第一个列表
      rcyOne = popView.findViewById(R.id.rcy_one);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcyOne.setLayoutManager(linearLayoutManager);
      // Only text containing "-" is parsed: "Sports-Football" gives ids ["Sports", "Football"].
      // Otherwise ids stays null.
      if(!TextUtils.isEmpty(selectstr)&&selectstr.contains("-")){
          ids  = Arrays.asList(selectstr.split("-"));
      }
      // Row 0 is highlighted and its children shown unless a name match below moves both. The loop
      // does not stop at a match, so the last matching row wins.
      allOneAdapter = new BqAllOneAdapter(datasAllBq);
        allOneAdapter.setBgColorWhite(0);
        ArticleLabelBean bean=datasAllBq.get(0);
        if(ids!=null){
            for (int i = 0; i < datasAllBq.size(); i++) {
                if(ids.get(0).equals(datasAllBq.get(i).getLabelName())){
                    allOneAdapter.setBgColorWhite(i);
                    rcyOne.scrollToPosition(i);
                    bean=datasAllBq.get(i);
                }
            }
        }
      rcyOne.setAdapter(allOneAdapter);

    //第二个列表
      rcyTwo = popView.findViewById(R.id.rcy);
      LinearLayoutManager binearLayoutManager = new LinearLayoutManager(activity);
      rcyTwo.setLayoutManager(binearLayoutManager);
      allTwoAdapter = new BqAllTwoAdapter(new ArrayList<>());
      // Fills the right list before the adapter is attached, so no refresh call is needed here.
      allTwoAdapter.addData(bean);
      rcyTwo.setAdapter(allTwoAdapter);

      // Switching parent replaces the right list's rows and sets the adapter again, which redraws
      // it because addData itself does not notify.
      allOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              ArticleLabelBean bean = datasAllBq.get(position);
              allTwoAdapter.addData(bean);
              allOneAdapter.setBgColorWhite(position);
              rcyTwo.setAdapter(allTwoAdapter);
          }
      });
        // Marks the child whose name equals the second part of the previous pick and scrolls to
        // it. The match is looked up only among the children of the parent chosen above.
        if(ids!=null){
            for (int i = 0; i < allTwoAdapter.getData().size(); i++) {
                if(ids.get(1).equals(allTwoAdapter.getData().get(i).getLabelName())){
                    ArticleLabelBean selectedBean = allTwoAdapter.getData().get(i);
                    selectedBean.setSelect(true);
                    allTwoAdapter.notifyItemChanged(i);
                    rcyTwo.scrollToPosition(i);
                    if (!selectedBean.isSelect()) {
                        if (mSelectDatas.size() == 9) {
                            return;
                        }
                    }
                    if(selectedBean.isSelect()){
                        mSelectDatas.add(selectedBean);
                    }else {
                        mSelectDatas.remove(selectedBean);
                    }
                    if(dataInterface!=null){
                        dataInterface.returnSelectData(allTwoAdapter.getParentArticleLabelBean().getLabelName()+"-"+selectedBean.getLabelName());
                        dataInterface.returnUpdataData(allTwoAdapter.getParentArticleLabelBean(),mSelectDatas);
                    }
                }
            }
        }

      // Selecting a child clears mSelectDatas first, so it then holds just this bean; deselecting
      // removes it. If a deselect finds nine entries, the early return skips both the callback and
      // the dismiss. Otherwise the popup closes after every tap, a deselect included, and the
      // reported text names the tapped child.
      allTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              ArticleLabelBean bean = (ArticleLabelBean) adapter.getData().get(position);
              bean.setSelect(!bean.isSelect());
              allTwoAdapter.notifyItemChanged(position);
              if (!bean.isSelect()) {
                  if (mSelectDatas.size() == 9) {
                      return;
                  }
              }
              if(bean.isSelect()){
                  if(mSelectDatas!=null){
                      mSelectDatas.clear();
                  }
                  mSelectDatas.add(bean);
              }else {
                  mSelectDatas.remove(bean);
              }
              if(dataInterface!=null){
                  dataInterface.returnSelectData(allTwoAdapter.getParentArticleLabelBean().getLabelName()+"-"+bean.getLabelName());
                  dataInterface.returnUpdataData(allTwoAdapter.getParentArticleLabelBean(),mSelectDatas);
              }
              dismiss();
          }
      });

      popView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dismiss();
          }
      });
      setContentView(popView);
    }

    /**
     * Makes the popup full width and 400dp high, dims the activity window to 75% opacity, and
     * anchors the popup at the bottom of the decor view.
     */
    public void showPop(){
        int navigationBarHeight=0;
        if (ScreenUtils.isShowNavBar(activity)) {
            navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity);
        }
        View rootview = activity.getWindow().getDecorView().getRootView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtils.dp2px(400));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = (float) 0.75;
        activity.getWindow().setAttributes(lp);
        showAtLocation(rootview, Gravity.BOTTOM,0,0);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Overridden so every close path, including back and outside touches, restores the window
     * opacity that showPop dimmed before the popup goes away.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
