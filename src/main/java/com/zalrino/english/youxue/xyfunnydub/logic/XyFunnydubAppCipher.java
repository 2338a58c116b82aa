package com.zalrino.english.youxue.xyfunnydub.logic;

import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;

/**
 * Youxue content decrypted with the book's secret key: the textbook's cipher.
 */
public class XyFunnydubAppCipher extends XypointreadAppCipher {
}
