package cn.lornelor.international.m_news.shortplay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.databinding.ActivitySelectSpChaseBinding;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.shortplay.bean.SelectSpChaseBean;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 选择追剧类型：勾选喜欢的短剧类型后保存，并打开追剧列表。
 * The types come from "USER_SELECT_SP_CONFIG_BEAN", which ShortPlayFragment fills before opening
 * this page.
 */
public class SelectSpChasePopActivity extends BaseActivity {

    private ArrayList<SelectSpChaseBean.VideoTypeDTO> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectSpChaseBinding binding = ActivitySelectSpChaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String str = SharePreferenceU.read("USER_SELECT_SP_CONFIG_BEAN", "");
        if (!TextUtils.isEmpty(str)) {
            ArrayList<SelectSpChaseBean.VideoTypeDTO> saved = new Gson().fromJson(str,
                    new TypeToken<ArrayList<SelectSpChaseBean.VideoTypeDTO>>() {
                    }.getType());
            if (saved != null) {
                types.addAll(saved);
            }
        }
        binding.rcyTab.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rcyTab.setAdapter(new TypeAdapter());
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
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
        boolean anySelected = false;
        for (SelectSpChaseBean.VideoTypeDTO type : types) {
            anySelected |= type.isSelect();
        }
        if (!anySelected) {
            AlertUtils.getsingleton().toast("请选择喜欢的类型");
            return;
        }
        SharePreferenceU.write("USER_SELECT_SP_CONFIG_BEAN", new Gson().toJson(types));
        SharePreferenceU.write("USER_SELECT_SP", true);
        Intent intent = new Intent(this, ShortPlayChaseListActivity.class);
        intent.putExtra("EXTRA_1", types);
        startActivity(intent);
        finish();
    }

    private class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagtext, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final SelectSpChaseBean.VideoTypeDTO type = types.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(type.getLabel());
            textView.setSelected(type.isSelect());
            textView.setTextColor(type.isSelect() ? Color.parseColor("#2f7cf6") : Color.parseColor("#333333"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type.setSelect(!type.isSelect());
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }
}
