package com.zalrino.synstudy.english.function.studyfilm.entity;

/**
 * The page's payment request (startPayment). The page's payload is only checked to be a JSON
 * object; none of its values is read.
 */
public class StudyfilmOptionEntity {
}
