package com.king.sysclearning.english.sunnytask.assignment.entity;

/**
 * Event: the paper list should be loaded again.
 */
public class EndAssignmentRefreshEntity {
}
