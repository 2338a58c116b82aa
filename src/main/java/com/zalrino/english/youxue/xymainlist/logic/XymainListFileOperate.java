package com.zalrino.english.youxue.xymainlist.logic;

import com.zalrino.synstudy.english.function.mainlist.MainListFileOperate;

/**
 * The youxue module page's file helpers (free space, network type, MD5, Fresco cache): the
 * module grid's.
 */
public class XymainListFileOperate extends MainListFileOperate {
}
