/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package com.talrivel.shanda.entity;

public class ExpertCourseListEntity {
}
