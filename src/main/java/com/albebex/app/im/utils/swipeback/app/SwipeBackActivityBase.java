package com.albebex.app.im.utils.swipeback.app;

import com.albebex.app.im.utils.swipeback.SwipeBackLayout;

/**
 * Implemented by activities that host a SwipeBackLayout, so the layout can be fetched, swiping
 * toggled, or the activity finished by sliding.
 */
public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 * 获取滑动布局
	 */
	SwipeBackLayout getSwipeBackLayout();

	/**
	 * 设置可否滑动
	 * @param enable 设置可否滑动
	 */
	void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contentView and finish the activity
	 * 滑动到finish activity的区域
	 */
	void scrollToFinishActivity();

}
