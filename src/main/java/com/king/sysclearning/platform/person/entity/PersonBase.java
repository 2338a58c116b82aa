package com.king.sysclearning.platform.person.entity;

/**
 * The rows of the person module's lists; the adapter picks a holder by the row's class.
 */
public class PersonBase {
}
