package cn.lornelor.international.activity;

/**
 * 梨园活动列表。The same screen as HyzmActActivity, whose extra names (LycActActivity_title,
 * LycActActivity_ChannelId) it shares.
 */
public class LycActActivity extends HyzmActActivity {
}
