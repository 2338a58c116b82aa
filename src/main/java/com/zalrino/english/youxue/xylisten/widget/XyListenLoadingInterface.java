package com.zalrino.english.youxue.xylisten.widget;

import com.zalrino.synstudy.english.function.listen.widget.ListenLoadingInterface;

/**
 * A loading dialog's show, hide and dismiss: the listen screen's.
 */
public interface XyListenLoadingInterface extends ListenLoadingInterface {
}
