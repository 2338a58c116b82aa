package com.zalrino.synstudy.english.function.dubmatch.entity;

//在选择模式界面,   点击 跟读模式的   开始录音
public class DubmatchChoiceToReadFinishEvent {
}
