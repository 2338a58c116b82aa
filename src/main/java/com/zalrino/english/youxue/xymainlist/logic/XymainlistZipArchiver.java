package com.zalrino.english.youxue.xymainlist.logic;

import com.zalrino.synstudy.english.function.mainlist.MainlistZipArchiver;

/**
 * Unzips the youxue module packages: the module grid's zip archiver.
 */
public class XymainlistZipArchiver extends MainlistZipArchiver {
}
