package cn.lornelor.international.widgets.banner.config;

// SKELETON
public class IndicatorConfig {
}
