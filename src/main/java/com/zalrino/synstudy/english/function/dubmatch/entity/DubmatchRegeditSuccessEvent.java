package com.zalrino.synstudy.english.function.dubmatch.entity;

//在注册完后，在登陆界面，通知登陆界面，进行登陆
public class DubmatchRegeditSuccessEvent {
}
