/*
 * Empty class: an instance carries no data beyond its type.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

public class DubmatchChangeClassEventMsg {
}
