/*
 * Loads the types saved as JSON in shared preferences and lets the user toggle each one in a
 * four-column grid. On confirm it writes the whole list back with its selected flags and opens
 * ShortPlayChaseListActivity with it. The adapter shows the same types list that the clicks toggle
 * and sure saves, so the saved JSON matches what the grid shows. The cancel text, the cancel image
 * and the background view close the page without saving.
 */
package cn.lornelor.international.m_news.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.databinding.ActivitySelectSpChaseBinding;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.shortplay.adapter.SelectSpChaseAdapter;
import cn.lornelor.international.m_news.shortplay.bean.SelectSpChaseBean;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 选择追剧类型：勾选喜欢的短剧类型后保存，并打开追剧列表。
 * The types come from "USER_SELECT_SP_CONFIG_BEAN", which ShortPlayFragment fills before opening
 * this page.
 */
public class SelectSpChasePopActivity extends BaseActivity {

    /**
     * Starts empty, so the grid is still built when nothing is stored or the JSON yields null.
     */
    private ArrayList<SelectSpChaseBean.VideoTypeDTO> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectSpChaseBinding binding = ActivitySelectSpChaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String str = SharePreferenceU.read("USER_SELECT_SP_CONFIG_BEAN", "");
        if (!TextUtils.isEmpty(str)) {
            // The TypeToken keeps the generic element type, so Gson builds VideoTypeDTO objects
            // rather than plain maps.
            ArrayList<SelectSpChaseBean.VideoTypeDTO> saved = new Gson().fromJson(str,
                    new TypeToken<ArrayList<SelectSpChaseBean.VideoTypeDTO>>() {
                    }.getType());
            if (saved != null) {
                types.addAll(saved);
            }
        }
        binding.rcyTab.setLayoutManager(new GridLayoutManager(this, 4));
        final SelectSpChaseAdapter adapter = new SelectSpChaseAdapter(types);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Flips the flag on the shared list item and redraws only that cell.
                types.get(position).setSelect(!types.get(position).isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        binding.rcyTab.setAdapter(adapter);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // Closing finishes without writing, so toggles made on this page are lost unless
        // confirmed.
        binding.tvCancle.setOnClickListener(close);
        binding.imgCancle.setOnClickListener(close);
        binding.view.setOnClickListener(close);
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
    }

    private void sure() {
        // The loop ORs every flag, so a single selected type is enough to pass.
        boolean anySelected = false;
        for (SelectSpChaseBean.VideoTypeDTO type : types) {
            anySelected |= type.isSelect();
        }
        if (!anySelected) {
            AlertUtils.getsingleton().toast("请选择喜欢的类型");
            return;
        }
        // The full list is stored, unselected types included, so the next opening shows the same
        // ticks.
        SharePreferenceU.write("USER_SELECT_SP_CONFIG_BEAN", new Gson().toJson(types));
        SharePreferenceU.write("USER_SELECT_SP", true);
        Intent intent = new Intent(this, ShortPlayChaseListActivity.class);
        // The list is passed as a Serializable extra; the chase list joins only the selected
        // entries.
        intent.putExtra("EXTRA_1", types);
        startActivity(intent);
        // Finishing after the start leaves the chase list in place of this page.
        finish();
    }
}
