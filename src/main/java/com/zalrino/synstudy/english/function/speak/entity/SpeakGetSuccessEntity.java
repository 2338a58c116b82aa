/*
 * Serializable base response with the server's Message and Success strings, extended by the list
 * and achievement entities.
 */
package com.zalrino.synstudy.english.function.speak.entity;

import java.io.Serializable;

public class SpeakGetSuccessEntity implements Serializable{
	public String Message;
	public String Success;
}
