/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.renvarix.edu.wwyx.bean.course;

public class ExamStartEvent {
}
