package com.zalrino.english.youxue.xymainlist.logic;

import com.zalrino.synstudy.english.function.mainlist.MainlistBaseArchiver;

/**
 * The youxue module page's archiver base and its listener: the module grid's.
 */
public abstract class XymainlistBaseArchiver extends MainlistBaseArchiver {
}
