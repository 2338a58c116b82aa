package com.zalrino.synstudy.english.function.dubmatch.entity;

//在选择模式界面，点击  配音模式的  开始配音。
public class DubmatchChoiceToDubFinishEvent {
}
