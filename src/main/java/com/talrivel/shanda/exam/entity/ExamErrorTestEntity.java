/*
 * Declares an empty class with no fields or methods.
 */
package com.talrivel.shanda.exam.entity;

public class ExamErrorTestEntity {
}
