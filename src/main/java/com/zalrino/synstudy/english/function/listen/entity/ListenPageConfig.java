/*
 * Holds one page number with the button configurations for that page. The constructor and the
 * setter copy the given list into a new ArrayList, so later edits to the caller's list do not
 * reach this object, but getButtonConfigs hands out the internal list itself.
 */
package com.zalrino.synstudy.english.function.listen.entity;

import java.util.ArrayList;
import java.util.List;

public class ListenPageConfig {

	/**
	 * 页码
	 */
	private int page;
	/**
	 * 按钮配置
	 */
	private List<ListenDialogButtonConfig> buttonConfigs = new ArrayList<ListenDialogButtonConfig>();

	public ListenPageConfig() {
		super();
	}

	public ListenPageConfig(int page, List<ListenDialogButtonConfig> buttonConfigs) {
		super();
		this.page = page;
		this.buttonConfigs = new ArrayList<ListenDialogButtonConfig>(buttonConfigs);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<ListenDialogButtonConfig> getButtonConfigs() {
		return buttonConfigs;
	}

	public void setButtonConfigs(List<ListenDialogButtonConfig> buttonConfigs) {
		this.buttonConfigs = new ArrayList<ListenDialogButtonConfig>(buttonConfigs);
	}

	@Override
	public String toString() {
		return "ListenPageConfig [page=" + page + ", buttonConfigs=" + buttonConfigs + "]";
	}

}
