/*
 * Lets the user rearrange channels between two grids: the user's channels, which can be reordered
 * by drag, and the other available channels. Launched with both lists as intent extras; the user
 * list is shown as given and the other list has every user channel removed, so a channel sits in
 * one grid only. In edit mode, tapping a cell snapshots it into an ImageView, adds the channel to
 * the opposite adapter hidden, and slides the snapshot there; when the animation ends the adapters
 * are shown again and the source entry removed. Outside edit mode a user-channel tap returns that
 * channel. On leaving, a changed list is saved to the database and returned with result code 99,
 * otherwise 101.
 */
package cn.lornelor.international.m_news.channel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.widgets.InnerGridview;
import cn.lornelor.international.widgets.TitleLayout;

import java.util.ArrayList;

/***
 * 修改频道
 */
public class ChannelActivity extends GestureDetectorActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    DragAdapter userAdapter;
    OtherAdapter otherAdapter;
    public DragGrid userGridView;
    private InnerGridview otherGridView;
    ArrayList<Channel.ResultBean> userChannelList = new ArrayList<>();
    ArrayList<Channel.ResultBean> otherChannelList = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * True from the start to the end of a move animation; onItemClick ignores taps while it is
     * set.
     */
    boolean isMove = false;

    private TitleLayout titleLayout;

    private TextView actionText;
    /**
     * Edit mode, toggled by the action text; only in edit mode do user-channel taps move channels
     * instead of selecting them.
     */
    private boolean isStateEdit = false;

    public boolean isStateEdit() {
        return isStateEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel1);
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        Intent intent = getIntent();
        // Both extras must be present; addAll below throws on a null list.
        ArrayList<Channel.ResultBean> otherChannelLs = (ArrayList<Channel.ResultBean>) intent.getSerializableExtra("EXTRA");
        ArrayList<Channel.ResultBean> userChannelLs = (ArrayList<Channel.ResultBean>) intent.getSerializableExtra("EXTRA_1");

        userChannelList.addAll(userChannelLs);
        otherChannelList.addAll(otherChannelLs);
        // removeAll matches by ResultBean.equals, so any channel equal to one in the user list is
        // dropped from the other list.
        otherChannelList.removeAll(userChannelList);

        userAdapter = new DragAdapter(this, this.userChannelList);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new OtherAdapter(this, otherChannelList);
        otherGridView.setAdapter(otherAdapter);
        //设置GRIDVIEW的ITEM的点击监听
        userGridView.setOnItemClickListener(this);
        otherGridView.setOnItemClickListener(this);
    }

    private void initView() {

        titleLayout = findViewById(R.id.titlebar);
        titleLayout.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result has to be set before finish so the caller receives it.
                sovleChannelActionResult(null);
                finish();
            }
        });
        actionText = findViewById(R.id.actiontext);
        actionText.setOnClickListener(this);
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        otherGridView = (InnerGridview) findViewById(R.id.otherGridView);
    }

    @Override
    public void onBackPressed() {
        sovleChannelActionResult(null);
        super.onBackPressed();
    }

    /**
     * 返回事件数据
     */
    private void sovleChannelActionResult(Channel.ResultBean resultBean) {
        Intent intent = new Intent();
        if (resultBean != null) {
            intent.putExtra("EXTRA_1", resultBean);
        }
        if (userAdapter.isListChanged()) {
            saveChannel();
            setResult(99, intent.putExtra("EXTRA", userChannelList));
        } else {
            setResult(101, intent);
        }
    }

    /**
     * GRIDVIEW对应的ITEM点击监听接口
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // A tap during a running move is dropped so two animations cannot act on the adapters at
        // once.
        if (isMove)
            return;
        switch (parent.getId()) {
            case R.id.userGridView:
                //position为 0 的不可以进行任何操作
                if (position != 0) {
                    final Channel.ResultBean channel = userAdapter.getItem(position);
                    if (isStateEdit) {
                        //只有点击了编辑后才能移动
                        TextView newTextView;
                        // When the tap lands on the delete icon, its tag under R.id.deleteimg
                        // holds the label TextView, and that label is what gets snapshotted and
                        // measured.
                        if (view.getId() == R.id.deleteimg) {
                            newTextView = ((TextView) view.getTag(R.id.deleteimg));
                        } else if (view.getId() == R.id.text) {
                            newTextView = ((TextView) view);
                        } else {
                            newTextView = ((TextView) view.findViewById(R.id.text));
                        }
                        final ImageView moveImageView = getView(newTextView);
                        if (moveImageView != null) {
                            final int[] startLocation = new int[2];
                            newTextView.getLocationInWindow(startLocation);
                            channel.setSelected(0);
                            otherAdapter.setVisible(false);
                            //添加到最后一个
                            otherAdapter.addItem(channel);
                            // After 50 ms the other grid has had time to lay out the added cell,
                            // so the last visible child's window position serves as the animation
                            // end point. A missing child throws into the empty catch, which skips
                            // the animation and the setRemove call.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        int[] endLocation = new int[2];
                                        int lastVisiblePosition = otherGridView.getLastVisiblePosition();
                                        View child = otherGridView.getChildAt(lastVisiblePosition);  //取到最后一个元素的view
                                        if (child == null)
                                            throw new NullPointerException();
                                        child.getLocationInWindow(endLocation);
                                        MoveAnim(moveImageView, startLocation, endLocation, channel, userGridView);
                                        userAdapter.setRemove(position);//删除数据
                                    } catch (Exception e) {
                                    }
                                }
                            }, 50L);
                        }
                    } else {
                        //非编辑状态，返回所选频道
                        sovleChannelActionResult(channel);
                        finish();
                    }
                }
                break;
            case R.id.otherGridView:
                // Other-grid taps move the channel into the user grid whether or not edit mode is
                // on.
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final Channel.ResultBean channel = otherAdapter.getItem(position);
                    // Mirrors the user-grid branch: mark selected, add hidden to the user adapter,
                    // then after 50 ms animate toward the user grid's last visible cell and mark
                    // position for removal.
                    channel.setSelected(1);
                    userAdapter.setVisible(false);
                    userAdapter.addItem(channel);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                int lastVisiblePosition = userGridView.getLastVisiblePosition();
                                View lastView = userGridView.getChildAt(lastVisiblePosition);
                                if (lastView == null)
                                    throw new NullPointerException();
                                lastView.getLocationInWindow(endLocation);
                                MoveAnim(moveImageView, startLocation, endLocation, channel, otherGridView);
                                otherAdapter.setRemove(position);
                            } catch (Exception localException) {
                            }
                        }
                    }, 50L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击ITEM移动动画
     *
     * @param moveView
     * @param startLocation
     * @param endLocation
     * @param moveChannel
     * @param clickGridView
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final Channel.ResultBean moveChannel, final GridView clickGridView) {
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        //创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);//动画时间
        //动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the snapshot view is removed here; fillAfter(false) means it was not held
                // at the end position anyway.
                moveViewGroup.removeView(mMoveView);
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                isMove = false;
            }
        });
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     *
     * @param viewGroup
     * @param view
     * @param initLocation
     * @return
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的ITEM的对应VIEW
     *
     * @param view
     * @return
     */
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * 重新保存栏目数据
     */
    private void saveChannel() {
        ChannelDao channelDao = DbManager.getInstance(this).getChannelDao();
        channelDao.deleteAllChannel();
        channelDao.saveUserChannel(userAdapter.getChannnelLst());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actiontext:
                //重新调整操作状态
                if (isStateEdit) {
                    actionText.setText("编辑");
                    isStateEdit = false;
                } else {
                    actionText.setText("完成");
                    isStateEdit = true;
                }
                // The edit flag is passed to the user adapter so its cells redraw for the new
                // mode.
                userAdapter.notifyDataSetChanged(isStateEdit);
                break;
        }
    }
}
