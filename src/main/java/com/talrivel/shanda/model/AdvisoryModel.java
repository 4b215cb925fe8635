/*
 * Declares a model class with no fields or methods.
 */
package com.talrivel.shanda.model;

public class AdvisoryModel {
}
